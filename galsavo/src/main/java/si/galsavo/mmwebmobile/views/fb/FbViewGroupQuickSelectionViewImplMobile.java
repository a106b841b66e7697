/*
 * Shows view groups as a grid of full-size buttons. Each button is built with the presenter bus
 * and a selection event carrying its group. init must run first to create the grid. The presenter
 * then sets the column count, adds one button per group and can add CSS so the colour style names
 * on the buttons take effect.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.NativeButton;

import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.fb.FbViewGroupQuickSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;

public class FbViewGroupQuickSelectionViewImplMobile extends BaseViewNavigationImplMobile implements FbViewGroupQuickSelectionView {

	private GridLayout groupSelectionLayout;

	public FbViewGroupQuickSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Full size here lets the full-size grid and its buttons fill the screen.
		setSizeFull();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		groupSelectionLayout = new GridLayout();
		groupSelectionLayout.setSizeFull();
		groupSelectionLayout.setSpacing(true);
		getLayout().addComponent(groupSelectionLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addCssStyles(String cssStyles) {
		// Adds the CSS to the page of the current UI, so it needs a current page when called.
		Page.getCurrent().getStyles().add(cssStyles);
	}
	
	@Override
	public void setGroupSelectionLayoutColumns(int columns) {
		// Set this before adding buttons, since the grid's cursor fills rows by this column count.
		groupSelectionLayout.setColumns(columns);
		for (int i = 0; i < columns; i++) {
			// Equal ratios split the width evenly, e.g. with 3 columns each takes a third.
			groupSelectionLayout.setColumnExpandRatio(i, 1.0f);
		}
	}

	@Override
	public void addGroupSelectionButton(FbViewGroup fbViewGroup) {
		NativeButton groupSelectionButton = getGroupSelectionButton(fbViewGroup);
		// getCursorY is read before the add, so the ratio goes to the row that holds the new button
		// and each filled row grows equally.
		int row = groupSelectionLayout.getCursorY();
		groupSelectionLayout.addComponent(groupSelectionButton);
		groupSelectionLayout.setRowExpandRatio(row, 1.0f);
	}
	
	private NativeButton getGroupSelectionButton(FbViewGroup fbViewGroup) {
		// The button gets the group's description as its caption and an event holding this group,
		// posted on the presenter bus.
		NativeButton groupSelectionButton = new NormalNativeButton(getPresenterEventBus(), fbViewGroup.getDescription(), 
				new FbEvents.FbViewGroupSelectionSuccessEvent().setEntity(fbViewGroup));
		groupSelectionButton.setSizeFull();
		// The style name comes from the group's colour; CSS passed to addCssStyles can define how
		// it looks.
		groupSelectionButton.addStyleName(fbViewGroup.getStyleNameFromColor());		
		return groupSelectionButton;
	}
}
