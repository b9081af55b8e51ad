package com.quavalin.cs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.alsp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eng_ind_tha_google_official";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "1.0.51";
  public static final boolean ADAPDION = false;
  public static final String APP_BUNDLE_ID = "";
  public static final String CHANNEL_ID = "";
  public static final boolean DEV = false;
  public static final String GET_IP_URL = "";
  public static final String INIT_URL = "";
  public static final String LAST_LOGIN_URL_LIST = "";
  public static final boolean MULTI_LANG = true;
  public static final String TRACK_PFID = "";
  public static final String TRACK_URL = "";
  public static final boolean UPDATE = true;
  public static final int regionNo = 1;
  public static final String[] PROGRESS_TIPS = {"Asset Downloading","Menggunduh sumber","กำลังดาวน์โหลดไฟล์ทรัพยากร"};
  public static final boolean USE_PRESS_BACK = true;
  public static final boolean SHOW_REPAIR_BTN = true;
  public static final String[] REPAIR_TIPS = {"This operation will delete the downloaded patch and re-download the patch. Please ensure that your network connection is stable.","Tindakan ini akan menghapus patch lokal serta mengunduh ulang patch, silakan lakukan di lingkungan internet yang baik. ","\u0e01\u0e32\u0e23\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e04\u0e23\u0e31\u0e49\u0e07\u0e19\u0e35\u0e49\u0e08\u0e30\u0e40\u0e04\u0e25\u0e35\u0e22\u0e23\u0e4c\u0e41\u0e1e\u0e15\u0e0a\u0e4c\u0e43\u0e19\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e41\u0e25\u0e30\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e41\u0e1e\u0e15\u0e0a\u0e4c\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07 \u0e42\u0e1b\u0e23\u0e14\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e43\u0e19\u0e2a\u0e20\u0e32\u0e1e\u0e41\u0e27\u0e14\u0e25\u0e49\u0e2d\u0e21\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22\u0e17\u0e35\u0e48\u0e14\u0e35"};
  public static final String[] QUIT_TIPS = {"Do you want to quit the game?","Yakin hendak keluar game?","คุณต้องการออกจากเกมหรือไม่"};
  public static final String[] UPDATE_FAILED = {"$url\nFile Update Failed:$cause\nPlease restart the app in a good network environment. If you can not enter, you can click to Repair button or clear the cache of the game app, then try again.","$url\nMemperbarui File Gagal:$cause\nSilakan restart aplikasi dengan kondisi internet yang stabil. Jika kamu tidak dapat masuk, kamu bisa klik tombol Reparasi atau hapus cache dari aplikasi ini, kemudian mencoba kembali.","$url\nการอัปเดตไฟล์ล้มเหลว：$cause\nโปรดรีสตาร์ทเกมในสภาพแวดล้อมเครือข่ายที่ดี"};
  public static final String[] WAIT_TIPS = {"The game is loading, please wait...","Game sedang dimuat, harap tunggu...","เกมกำลังโหลดดิ้ง โปรดรอสักครู่"};
  public static final String[] CANCEL = {"cancel","Batal","ยกเลิก"};
  public static final String[] CONFIRM = {"ok","ok","ยืนยัน"};
  public static final String[] INIT_URL_LIST = {"https://conf-eng.game.example/googleeng/api/getjsconf","https://conf-ind.game.example/googleind/api/getjsconf","https://conf-tha.game.example/googletha/api/getjsconf"};
  public static final String[] assetsDir = {"en","id","th"};
  public static final String[] langCodes = {"en","id","th"};
  public static final String[] LOAD_ERRO_TIP1 = {"Loading initial configuration failed!","Gagal memuat konfigurasi awal!","โหลดการกำหนดค่าเริ่มต้นไม่สำเร็จ!"};
  public static final String[] LOAD_ERRO_TIP2 = {"The local version file was lost!","File versi lokal hilang!","ไฟล์แพตช์ในเครื่องหายไป"};
  public static final String[] LOAD_ERRO_TIP3 = {"Failed to read the local version file!","Gagal membaca file versi lokal!","ไม่สามารถอ่านไฟล์แพตช์ในเครื่อง"};
  public static final String[] LOAD_ERRO_TIP4 = {"Request for the latest version information file failed: ","Gagal meminta file info versi terbaru:","ไม่สามารถขอไฟล์ข้อมูลเวอร์ชันล่าสุด: "};
  public static final String[] LOAD_ERRO_TIP5 = {"Failed to update local version information file!","agal memperbarui file info versi lokal!","การอัปเดตไฟล์ข้อมูลเวอร์ชันในเครื่องล้มเหลว"};
}
