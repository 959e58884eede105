/*
 * Renders the device certificate screen by collecting the view model's UI state and switching
 * among a loading spinner, an error message and a tabbed view of the certificate chain. The view
 * model comes from Koin by default, and its select method is passed down as the tab callback, so
 * the highlighted tab comes back through the state flow rather than being held locally. All three
 * layouts use the same clipped shape and surface background. In the result view, every tab shares
 * one scroll state and one hover source, and a vertical scrollbar is shown only while the pointer
 * hovers the content.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.InformationBlock
import com.dralevel.designsystem.component.InformationBlockStyle
import com.dralevel.designsystem.component.TabbedPane
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.ui.CertificateView
import com.dralevel.deviceconfigurationtool.core.ui.Screen
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.entity_certificate_tab
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.intermediate_certificate_tab
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.root_certificate_tab
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.title
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.model.GetDeviceCertificateError
import java.security.cert.X509Certificate
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun DeviceCertificateScreen(
    showUpButton: Boolean,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeviceCertificateViewModel = koinViewModel<DeviceCertificateViewModel>(),
) = Screen(
    title = stringResource(Res.string.title),
    modifier = modifier,
    showUpButton = showUpButton,
    onNavigateBack = onNavigateBack,
) {
    // Collecting as state recomposes the screen on each new UI state the view model emits.
    val uiState by viewModel.uiState.collectAsState()
    // Copying the delegated value into a local lets the smart cast to Success or Error hold inside
    // each branch.
    when (val state = uiState) {
        DeviceCertificateUiState.Loading -> LoadingLayout(
            modifier = Modifier.fillMaxSize(),
        )

        is DeviceCertificateUiState.Success -> ResultLayout(
            certificates = state.certificates,
            selected = state.selected,
            onSelect = viewModel::select,
            modifier = Modifier.fillMaxSize(),
        )

        is DeviceCertificateUiState.Error -> ErrorLayout(
            error = state.error,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun LoadingLayout(
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .clip(SigurTheme.shapes.mediumUpSide)
        .background(SigurTheme.mainColors.fillingsBackgroundSurface),
    contentAlignment = Alignment.Center,
) {
    // The fraction makes the spinner 15% of the box's width and height, so it scales with the
    // screen.
    CircularProgressIndicator(
        modifier = Modifier.fillMaxSize(0.15f),
        color = SigurTheme.mainColors.accentOrange,
    )
}

@Composable
private fun ErrorLayout(
    error: GetDeviceCertificateError,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .clip(SigurTheme.shapes.mediumUpSide)
        .background(SigurTheme.mainColors.fillingsBackgroundSurface)
        .padding(20.dp),
    contentAlignment = Alignment.TopStart,
) {
    // The message shown is taken from the error's details, not from the error object itself.
    InformationBlock(
        style = InformationBlockStyle.Error,
        text = error.details().message,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun ResultLayout(
    certificates: List<X509Certificate>,
    selected: Int,
    onSelect: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One tab label is built per certificate, in list order. For a chain of four, index 0 gives
    // the root label, 1 the entity label, and 2 and 3 give the intermediate label with arguments 1
    // and 2.
    val tabs = certificates.mapIndexed { index, _ ->
        // Tabs after the root and entity certificates are numbered intermediate certificates
        when (index) {
            0 -> stringResource(Res.string.root_certificate_tab)
            1 -> stringResource(Res.string.entity_certificate_tab)
            else -> stringResource(Res.string.intermediate_certificate_tab, index - 1)
        }
    }

    // This scroll state is created once and reused by whichever tab is visible, so the scroll
    // offset carries over when the user switches tabs.
    val stateVertical = rememberScrollState()
    // Remembered so that hover tracking keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // True while the pointer is over either the outer box or the certificate view, since both
    // report to this one source.
    val isHovered by interactionSource.collectIsHoveredAsState()

    // The lambda receives the selected index and uses it to pick the certificate, so it relies on
    // that index being within the list's bounds.
    TabbedPane(
        tabs = tabs,
        selected = selected,
        onSelect = onSelect,
        modifier = modifier
            .clip(SigurTheme.shapes.mediumUpSide)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface)
            .padding(top = 14.dp),
    ) { index ->
        Box(
            modifier = Modifier.hoverable(interactionSource = interactionSource),
            contentAlignment = Alignment.TopStart,
        ) {
            CertificateView(
                certificate = certificates[index],
                modifier = Modifier
                    .verticalScroll(state = stateVertical)
                    .hoverable(interactionSource = interactionSource)
                    .padding(vertical = 20.dp, horizontal = 16.dp),
            )

            // Aligned to the right edge, the scrollbar appears only while the content is hovered.
            AnimatedVisibility(
                visible = isHovered,
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                // Both colours are the same and the hover duration is zero, so the scrollbar looks
                // the same whether or not it is hovered.
                val style = ScrollbarStyle(
                    minimalHeight = 16.dp,
                    thickness = 6.dp,
                    shape = RoundedCornerShape(3.dp),
                    hoverDurationMillis = 0,
                    unhoverColor = SigurTheme.mainColors.bordersDefault,
                    hoverColor = SigurTheme.mainColors.bordersDefault,
                )
                // The adapter wraps the shared scroll state, so the thumb tracks the certificate
                // view's scroll position.
                VerticalScrollbar(
                    adapter = rememberScrollbarAdapter(stateVertical),
                    style = style,
                )
            }
        }
    }
}
