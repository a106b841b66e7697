/*
 * Vaadin window that adds insert and edit buttons to the search window. It places them beside the
 * table's page navigation and opens the edit form through the shared view shower.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DataExportEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DataExportCodelistManagerViewImpl extends DataExportCodelistSearchViewImpl implements DataExportCodelistManagerView {

	private InsertButton insertDataExportCodelistButton;
	private EditButton editDataExportCodelistButton;
	
	public DataExportCodelistManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		// Must run after addDataExportCodelistTable, because the button row is put into that
		// table's navigation component.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter event bus and the event that the manager presenter
		// subscribes to.
		insertDataExportCodelistButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new DataExportEvents.InsertDataExportCodelistEvent());
		editDataExportCodelistButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new DataExportEvents.EditDataExportCodelistEvent());
		buttonsLayout.addComponents(new Component[]{insertDataExportCodelistButton, editDataExportCodelistButton});
		getDataExportCodelistTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertDataExportCodelistButtonEnabled(boolean enabled) {
		// The buttons exist only after initView, so both setters must be called after it.
		insertDataExportCodelistButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditDataExportCodelistButtonEnabled(boolean enabled) {
		editDataExportCodelistButton.setEnabled(enabled);
	}
	
	@Override
	public void showDataExportCodelistFormView(NndataExport dataExport) {
		// Passes this window's presenter event bus along with the entity to the view shower.
		getProxy().getViewShower().showDataExportCodelistFormView(getPresenterEventBus(), dataExport);
	}
	
}
