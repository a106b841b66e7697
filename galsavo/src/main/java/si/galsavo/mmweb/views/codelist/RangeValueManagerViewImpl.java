/*
 * A range-value search window that adds an insert button and an edit button to the table's
 * page-navigation bar. Each button gets a prebuilt event and the presenter event bus, and the
 * manager presenter subscribes to both events. Opening the form is handed to the proxy's view
 * shower, which also gets the presenter event bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.RangeValue;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RangeValueEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class RangeValueManagerViewImpl extends RangeValueSearchViewImpl implements RangeValueManagerView {

	/**
	 * Both buttons stay null until initView runs, and the enable setters need them, so initView
	 * must come first.
	 */
	private InsertButton insertRangeValueButton;
	private EditButton editRangeValueButton;

	public RangeValueManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertRangeValueButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new RangeValueEvents.InsertRangeValueEvent());
		editRangeValueButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new RangeValueEvents.EditRangeValueEvent());
		
		buttonsLayout.addComponents(new Component[] { insertRangeValueButton, editRangeValueButton });
		
		// The table must already exist. The search presenter's init creates it inside the super
		// constructor, which runs before the manager presenter calls initView.
		getRangeValueTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertRangeValueButtonEnabled(boolean enabled) {
		insertRangeValueButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditRangeValueButtonEnabled(boolean enabled) {
		editRangeValueButton.setEnabled(enabled);
	}

	@Override
	public void showRangeValueFormView(RangeValue rangeValue) {
		getProxy().getViewShower().showRangeValueFormView(getPresenterEventBus(), rangeValue);
	}
}
