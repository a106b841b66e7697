/*
 * Holds two flags that decide which options a context click offers: creating a shortcut and
 * showing a log.
 */
package si.galsavo.mmweb.data;

public class ContextClickData {

	/**
	 * The true initial value has no effect, because the only constructor always overwrites it.
	 */
	private boolean createShortcutOption = true;
	private boolean showLogOption;
	
	public ContextClickData(boolean createShortcutOption, boolean showLogOption) {
		this.createShortcutOption = createShortcutOption;
		this.showLogOption = showLogOption;
	}

	public boolean isCreateShortcutOption() {
		return createShortcutOption;
	}

	public void setCreateShortcutOption(boolean createShortcutOption) {
		this.createShortcutOption = createShortcutOption;
	}

	public boolean isShowLogOption() {
		return showLogOption;
	}

	public void setShowLogOption(boolean showLogOption) {
		this.showLogOption = showLogOption;
	}

}
