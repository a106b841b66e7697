/*
 * Shows material groups as a grid of full-size buttons, three per row, on a mobile screen.
 * Pressing a button posts a selection event that carries that group on the presenter bus. init
 * must run before addGroupSelectionButton, because init creates the grid. closeView navigates
 * back.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.NativeButton;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupQuickSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class WarehouseMaterialGroupQuickSelectionViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseMaterialGroupQuickSelectionView {

	private GridLayout mainLayout;
	
	public WarehouseMaterialGroupQuickSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setSizeFull();
	}
	
	@Override
	public void setViewCaption(String viewCaptionI18Key) {
		setCaption(viewCaptionI18Key);
	}
	
	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout() {
		// The grid starts with three columns and one row and gains rows as buttons fill it; equal
		// column expand ratios give each column a third of the width.
		int numColumnsPerRow = 3;
		
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(numColumnsPerRow, 1, getProxy().getStyleGenerator());
		mainLayout.setSizeFull();
		mainLayout.setColumnExpandRatio(0, 1);
		mainLayout.setColumnExpandRatio(1, 1);
		mainLayout.setColumnExpandRatio(2, 1);
		
		getLayout().addComponent(mainLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addGroupSelectionButton(SGrupe group) {
		NativeButton groupSelectionButton = getGroupSelectionButton(group);
		mainLayout.addComponent(groupSelectionButton);
		// Gives the row at the grid cursor an expand ratio of 1, so the rows share the available
		// height equally instead of packing at the top.
		mainLayout.setRowExpandRatio(mainLayout.getCursorY(), 1);
	}
	
	private NativeButton getGroupSelectionButton(SGrupe group) {
		NativeButton groupSelectionButton = new NativeButton(group.getNaziv());
		groupSelectionButton.setSizeFull();
		groupSelectionButton.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The group captured from the method argument travels with the event, so the
				// handler knows which button was pressed.
				getPresenterEventBus().post(new WarehouseEvents.WarehouseMaterialGroupSelectionSuccessEvent().setEntity(group));
			}
		});
		return groupSelectionButton;
	}
}
