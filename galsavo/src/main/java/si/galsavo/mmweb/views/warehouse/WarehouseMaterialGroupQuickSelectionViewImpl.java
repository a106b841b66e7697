/*
 * Vaadin layout showing material groups as full-size buttons in a three-column grid. init creates
 * the grid, and addGroupSelectionButton depends on that having run first. Each button posts a
 * selection success event carrying its group on the presenter bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.NativeButton;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;

public class WarehouseMaterialGroupQuickSelectionViewImpl extends BaseViewVerticalLayoutImpl implements WarehouseMaterialGroupQuickSelectionView {

	private GridLayout mainLayout;
	
	public WarehouseMaterialGroupQuickSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false);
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
		// Starts with three columns and one row; GridLayout adds rows as buttons overflow, so
		// seven groups fill rows of 3, 3 and 1. The equal column ratios split the width evenly.
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		mainLayout.setSizeFull();
		mainLayout.setColumnExpandRatio(0, 1);
		mainLayout.setColumnExpandRatio(1, 1);
		mainLayout.setColumnExpandRatio(2, 1);
		addComponent(mainLayout);
	}
	
	@Override
	public void closeView() {}

	@Override
	public void addGroupSelectionButton(SGrupe group) {
		NativeButton groupSelectionButton = getGroupSelectionButton(group);
		mainLayout.addComponent(groupSelectionButton);
		// After each add, the row the cursor is on gets an expand ratio of 1, so the rows share
		// the height equally.
		mainLayout.setRowExpandRatio(mainLayout.getCursorY(), 1F);
	}
	
	private NativeButton getGroupSelectionButton(final SGrupe group) {
		NativeButton groupSelectionButton = new NativeButton(group.getNaziv());
		groupSelectionButton.setSizeFull();
		groupSelectionButton.addClickListener(new Button.ClickListener() {
			
			@Override
			public void buttonClick(Button.ClickEvent event) {
				getPresenterEventBus().post(new WarehouseEvents.WarehouseMaterialGroupSelectionSuccessEvent().setEntity(group));
			}
		});
		return groupSelectionButton;
	}

}
