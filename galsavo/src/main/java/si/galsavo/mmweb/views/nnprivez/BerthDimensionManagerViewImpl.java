/*
 * Extends the search window with Insert and Edit buttons placed in the table's page-navigation
 * bar. Each button is given its own event instance and the presenter bus. Opening the form is
 * passed to the view shower with that same bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthDimensionManagerViewImpl extends BerthDimensionSearchViewImpl implements BerthDimensionManagerView {

	private InsertButton insertBerthDimensionButton;
	private EditButton editBerthDimensionButton;
	
	public BerthDimensionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertBerthDimensionButton = new InsertButton(getPresenterEventBus(),  getProxy().getLocale(), new BerthEvents.InsertBerthDimensionEvent());
		editBerthDimensionButton = new EditButton(getPresenterEventBus(),  getProxy().getLocale(), new BerthEvents.EditBerthDimensionEvent());
		buttonsLayout.addComponents(insertBerthDimensionButton, editBerthDimensionButton);
		// Needs the table view, which addBerthDimensionTable creates during the search presenter's
		// constructor. Calling initView before that would find no table view.
		getBerthDimensionTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertBerthDimensionButtonEnabled(boolean enabled) {
		insertBerthDimensionButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthDimensionButtonEnabled(boolean enabled) {
		editBerthDimensionButton.setEnabled(enabled);
	}

	@Override
	public void showBerthDimensionFormView(BerthDimension berthDimension) {
		// Passes this view's own presenter bus to the form, not a new one.
		getProxy().getViewShower().showBerthDimensionFormView(getPresenterEventBus(), berthDimension);
	}
	
}
