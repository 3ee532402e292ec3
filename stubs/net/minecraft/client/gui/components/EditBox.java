// Stand-in for Minecraft's EditBox, with its setters under the runtime names the mod calls.
package net.minecraft.client.gui.components;

public class EditBox {
    private String value = "";
    private boolean focused;

    /** setValue */
    public void m_94144_(String value) {
        this.value = value;
    }

    /** setFocused */
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public String getValue() {
        return value;
    }

    public boolean isFocused() {
        return focused;
    }
}
