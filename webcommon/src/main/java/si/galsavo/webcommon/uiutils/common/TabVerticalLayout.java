package si.galsavo.webcommon.uiutils.common;

import com.vaadin.ui.VerticalLayout;

/**
 * Vertical layout used as the content of one tab, known by its layout id.
 */
public class TabVerticalLayout extends VerticalLayout {

	private final String layoutId;

	public TabVerticalLayout(String layoutId) {
		this.layoutId = layoutId;
		// The component id equals layoutId, so getId finds the tab as well.
		setId(layoutId);
	}

	public String getLayoutId() {
		return layoutId;
	}
}
