/*
 * Pairs a display name with a Compose font family and weight.
 */
package app.debugger

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

internal data class DebuggerFontItem(val name: String, val fontFamily: FontFamily, val fontWeight: FontWeight)
