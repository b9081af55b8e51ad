/*
 * Replacement for EasyFloat's pattern enums (the library is not served): only the patterns that
 * FloatManager asks for, which are the ones EasyFloat here always follows.
 */
package com.prinoren.ui.widget.floatview.enums

enum class ShowPattern { CURRENT_ACTIVITY }

enum class SidePattern { RESULT_HORIZONTAL }
