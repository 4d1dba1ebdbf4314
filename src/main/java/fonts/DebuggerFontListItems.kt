package fonts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared list items for the debugger font list.
internal object DebuggerFontListItems {
    // Tall spacer item.
    val tallSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(88.dp))
    }

    // Spacer item with bottom padding.
    val bottomPaddingSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }
}
