// Stand-in for JEI's search text field, an EditBox; the mod's mixin makes it an ISearchField.
package mezz.jei.gui.input;

import net.minecraft.client.gui.components.EditBox;

public class GuiTextFieldFilter extends EditBox {
}
