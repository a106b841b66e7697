/*
 * Company list screen. On construction it shows a paged company table and the action buttons, with
 * the edit button disabled. It tracks the selected company from table selection events and opens
 * the company form for it, on selection or on an edit event, after reloading the entity by id.
 * When a save succeeds it refreshes the table from the first page and re-posts the event on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CompanyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CompanyManagerPresenter extends BasePresenter {

	private CompanyManagerView view;
	
	private Nnfirma nnfirmaFilterData;
	private CompanyTablePresenter companyTablePresenter;
	/**
	 * Null when nothing is selected or the selected bean is not a company; it drives the edit
	 * button's enabled state.
	 */
	private Nnfirma selectedNnfirma;
	
	public CompanyManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CompanyManagerView view, Nnfirma nnfirmaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnfirmaFilterData = nnfirmaFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("COMPANY_NS"));
		companyTablePresenter = view.addCompanyTable(getProxy(), nnfirmaFilterData);
		companyTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		// Runs after addButtons, because the edit button must exist before it can be disabled.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditCompanyButtonEnabled(selectedNnfirma != null);
	}

	@Subscribe
	public void handleEvent(CompanyEvents.EditCompanyEvent event) {
		showCompanyFormViewFromSelectedObject();
	}

	private void showCompanyFormViewFromSelectedObject() {
		// The form gets an entity loaded again by id rather than the table's row bean.
		Nnfirma nnfirma = getEjbProxy().getUtils().findEntity(Nnfirma.class, selectedNnfirma.getId());
		view.showCompanyFormView(nnfirma);
	}
	
	@Subscribe
	public void handleEvent(CompanyEvents.CompanyWriteToDBSuccessEvent event) {
		companyTablePresenter.goToFirstPageAndSearch();
		// The same event object is re-posted globally after the refresh.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom holds when the target class is Nnfirma or one of its supertypes. Any
		// other target or a null bean clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnfirma.class)) {
			selectedNnfirma = (Nnfirma) event.getSelectedBean();
		} else {
			selectedNnfirma = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form immediately; clearing the selection only disables the
		// edit button.
		if(selectedNnfirma != null) {
			showCompanyFormViewFromSelectedObject();
		}
	}
}
