/*
 * Creates a TdsHorizontalAxis for position type if_.f_2.a_2.a_3 once per composition through
 * remember. It then reapplies every styling argument and tickConfig on each recomposition, so
 * changed arguments reach the same axis instance.
 */
package drainage.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberBottomAxis(
  labelStyle: eg.b_2 = ue.a_2.b(),
  axisLineStyle: zf.b_2 = ue.a_2.c(),
  tickStyle: zf.b_2 = ue.a_2.d(),
  tickLength: Float = gf.b_2.a().a().s(),
  gridStyle: zf.b_2 = ue.a_2.a(),
  decoration: jf.a_2 = jf.b_2(),
  padding: if_.a_2.b_2 = if_.a_2.b_2.a_3(),
  title: eg.b_2? = null,
  titleText: CharSequence? = null,
  titleSpacing: Float = gf.b_2.a().a().i(),
  tickConfig: if_.b_2 = remember { if_.b_2.b() },
): TdsHorizontalAxis<if_.f_2.a_2.a_3> = remember {
  TdsHorizontalAxis.Builder<if_.f_2.a_2.a_3>().build<if_.f_2.a_2.a_3>()
}.apply {
  E(labelStyle)
  C(axisLineStyle)
  H(tickStyle)
  D(gridStyle)
  L(decoration)
  I(tickLength)
  G(padding)
  F(titleSpacing)
  K(title)
  J(titleText)
  // Assigned last. A later setTickCount or setTickSpacing call on the axis would replace it.
  this.tickConfig = tickConfig
}
