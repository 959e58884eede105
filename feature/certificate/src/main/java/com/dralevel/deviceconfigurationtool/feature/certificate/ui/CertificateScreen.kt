/*
 * Renders the certificate screen. The entry point wraps its content in the shared Screen scaffold,
 * collects the view model's UI state and picks one of three layouts: loading, error or success. On
 * success, the optional leaf certificate and the chain certificates become titled tabs, and the
 * order of those tabs decides which certificate each tab index shows. The selected index comes
 * from the state, and tab clicks go back to the view model's select. One scroll state and one
 * hover source serve the tab content, so the scrollbar shows only while the pointer is over the
 * certificate view.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.ui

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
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
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.entity_certificate_tab
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.intermediate_certificate_tab
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.root_certificate_tab
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.title
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import java.security.cert.X509Certificate
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model defaults to one resolved through Koin, so callers normally pass only the
 * navigation inputs, and the body below runs as the content of Screen.
 */
@Composable
fun CertificateScreen(
    showUpButton: Boolean,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CertificateViewModel = koinViewModel()
) = Screen(
    title = stringResource(Res.string.title),
    modifier = modifier,
    onNavigateBack = onNavigateBack,
    showUpButton = showUpButton,
) {
    // collectAsState recomposes this content each time uiState emits a new state.
    val uiState by viewModel.uiState.collectAsState()
    // The state is copied into a local value because a delegated property cannot be smart-cast,
    // and the Success and Error branches need their fields.
    when (val state = uiState) {
        CertificateUiState.Loading -> LoadingLayout(modifier = Modifier.fillMaxSize())
        is CertificateUiState.Success -> ResultLayout(
            certificateChain = state.certificateChain,
            certificate = state.certificate,
            selected = state.selected,
            onSelect = viewModel::select,
            modifier = Modifier.fillMaxSize(),
        )

        is CertificateUiState.Error -> ErrorLayout(
            error = state.error,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun LoadingLayout(modifier: Modifier = Modifier) {
    // Clip comes before background, so the surface colour is drawn with the rounded shape shared
    // by all three layouts.
    Box(
        modifier = modifier
            .clip(shape = SigurTheme.shapes.mediumUpSide)
            .background(color = SigurTheme.mainColors.fillingsBackgroundSurface),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner takes 15% of each dimension of the box; a 600 by 400 dp box gives it a 90 by
        // 60 dp area.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize(fraction = 0.15f),
            color = SigurTheme.mainColors.accentOrange,
        )
    }
}

@Composable
private fun ErrorLayout(error: GetCertificateError, modifier: Modifier = Modifier) {
    // Padding follows clip and background, so the 20 dp margin around the message still shows the
    // surface colour.
    Box(
        modifier = modifier
            .clip(shape = SigurTheme.shapes.mediumUpSide)
            .background(color = SigurTheme.mainColors.fillingsBackgroundSurface)
            .padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The message text comes from the error's details.
        InformationBlock(
            style = InformationBlockStyle.Error,
            text = error.details().message,
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}

@Composable
private fun ResultLayout(
    certificateChain: List<X509Certificate>,
    certificate: X509Certificate?,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tabs are built in a fixed order: the entity certificate first if present, then the chain in
    // list order. With a certificate and a three-item chain, the tabs are entity, root,
    // intermediate 1 and intermediate 2, so tab index 2 shows chain item 1.
    val tabToCertificate =
        buildList {
            // A null certificate adds no entity tab, so tab index 0 becomes the root.
            certificate?.also { certificate ->
                add(stringResource(Res.string.entity_certificate_tab) to certificate)
            }
            certificateChain.forEachIndexed { index, chainCertificate ->
                val tab = if (index == 0) {
                    stringResource(Res.string.root_certificate_tab)
                } else {
                    // The chain index is the format argument, so the first intermediate is
                    // numbered 1.
                    stringResource(Res.string.intermediate_certificate_tab, index)
                }
                add(tab to chainCertificate)
            }
        }
    // The content and the scrollbar read this one scroll state, which keeps the two in sync for
    // whichever tab is shown.
    val stateVertical = rememberScrollState()
    val interactionSource = remember { MutableInteractionSource() }
    // This is true while the pointer is over any element that reports hover to this interaction
    // source.
    val isHovered by interactionSource.collectIsHoveredAsState()
    TabbedPane(
        tabs = tabToCertificate.map { (tab, _) -> tab },
        selected = selected,
        onSelect = onSelect,
        modifier = modifier
            .clip(shape = SigurTheme.shapes.mediumUpSide)
            .background(color = SigurTheme.mainColors.fillingsBackgroundSurface)
            .padding(top = 14.dp),
    ) { index ->
        val certificate = tabToCertificate[index].second
        // Hover on the outer box also covers the scrollbar area, so the scrollbar stays visible
        // while the pointer moves onto it.
        Box(
            modifier = Modifier.hoverable(interactionSource),
        ) {
            // verticalScroll comes before padding, so the padding scrolls along with the
            // certificate text.
            CertificateView(
                certificate = certificate,
                modifier = Modifier
                    .verticalScroll(stateVertical)
                    .hoverable(interactionSource)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 20.dp,
                    ),
            )
            // The scrollbar is aligned to the right edge and drawn over the content, not beside
            // it.
            AnimatedVisibility(
                visible = isHovered,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
            ) {
                // The hover and unhover colours are the same and the hover duration is zero, so
                // the scrollbar looks the same whether or not it is hovered.
                VerticalScrollbar(
                    adapter = rememberScrollbarAdapter(stateVertical),
                    style = ScrollbarStyle(
                        minimalHeight = 16.dp,
                        thickness = 6.dp,
                        shape = RoundedCornerShape(3.dp),
                        hoverDurationMillis = 0,
                        unhoverColor = SigurTheme.mainColors.bordersDefault,
                        hoverColor = SigurTheme.mainColors.bordersDefault
                    )
                )
            }
        }
    }
}
