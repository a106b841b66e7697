/*
 * Drives the list of application forms. The constructor creates the table with a shared filter
 * bean and loads the first page. After that, the insert button opens an empty form, a click on a
 * row opens that form, a successful save re-runs the query, and edits to the name filter copy its
 * text into the filter and search again. Both ways of opening a form use the editable, deletable
 * mode.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class AppFormsPresenter extends BasePresenter {

	private AppFormsView view;
	
	private AppFormsTablePresenter tablePresenter;
	private ScAppForm filter;
	
	public AppFormsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AppFormsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		// The same instance is handed to the table presenter, so setName below changes what its
		// next query sends.
		this.filter = new ScAppForm();
		this.view.setViewCaption(proxy.getTranslation("STC_APPLICATION_FORMS"));
		this.view.initView();
		
		tablePresenter = this.view.addApplicationFormsTable(getProxy(), filter);
		tablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
    public void insertClicked(ButtonInsertClickedEvent event) {
    	ScAppForm appForm = new ScAppForm();
    	view.showAppFormInsertFormView(appForm, false, true);
	}
    
    @Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Ignores clicks that carry no bean or come from tables of other types sharing this bus.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScAppForm.class)) {
			ScAppForm appForm = (ScAppForm) event.getSelectedBean();
			view.showAppFormInsertFormView(appForm, false, true);
		}
	}
	
	@Subscribe
	public void handleEvTypeSavedEvent(STCEvents.AppFormWriteToDBSuccessEvent event) {
		tablePresenter.search();
	}
	
	@Subscribe
	public void handleFormFieldChangeEvent(FormFieldValueChangedEvent event) {
		if("name".equals(event.getPropertyID())) {
			filter.setName(view.getNameFilter());
			tablePresenter.search();
		}
	}

}
