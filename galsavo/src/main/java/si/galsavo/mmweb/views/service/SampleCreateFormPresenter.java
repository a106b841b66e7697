/*
 * Drives a dialog in which the user picks a service group template and creates samples (MVzorciPs)
 * from it. The constructor opens the view with a list of active group templates. Confirm checks
 * that a template is chosen, then creates samples directly, or opens a service template search
 * when the group template asks for selection and more than one template matches. A click on a
 * VServiceTemplate row then closes the search and creates one sample. Each success posts an event
 * on the global bus, shows a notification and closes the view; CheckException shows a warning and
 * IrmException an error.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class SampleCreateFormPresenter extends BasePresenter {
	
	private SampleCreateFormView view;
	private MVzorciPs sample;
	
	private ServiceTemplateSearchPresenter serviceTemplateSearchPresenter;
	
	public SampleCreateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, SampleCreateFormView view, MVzorciPs sample) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sample = sample;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SELECT_TEMPLATE"));
		view.init(sample, getDataSourceMap());
	}
	
	/**
	 * The key is the name of the sample's idServiceGroupTemplate property, whose choices this list
	 * supplies.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idServiceGroupTemplate", new ListDataSource<>(getProxy().getEjbProxy().getServiceTemplate()
				.getAllServiceGroupTemplateFilterResultList(getMarinaProxy(), getServiceGroupTemplateFilterData()), VServiceGroupTemplate.class));
		return dataSourceMap;
	}
	
	private VServiceGroupTemplate getServiceGroupTemplateFilterData() {
		VServiceGroupTemplate serviceGroupTemplateFilterData = new VServiceGroupTemplate();
		serviceGroupTemplateFilterData.setOnlyActive(true);
		// The location filter is set only when the marina locations module is on; otherwise the
		// location id is left null.
		serviceGroupTemplateFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ?
				getProxy().getLocationId() : null);
		serviceGroupTemplateFilterData.setLocationCanBeEmpty(true);
		return serviceGroupTemplateFilterData;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(checkInputAndReturnIfOk()) {
			doActionOnButtonConfirmClick();
		}
	}
	
	/**
	 * A missing group template id gives a warning and stops the confirm, so nothing is created.
	 */
	private boolean checkInputAndReturnIfOk() {
		if(Objects.isNull(sample.getIdServiceGroupTemplate())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TEMPLATE_NS")));
			return false;
		}
		
		return true;
	}
	
	private void doActionOnButtonConfirmClick() {
		ServiceGroupTemplate serviceGroupTemplate = getEjbProxy().getUtils().findEntity(ServiceGroupTemplate.class, sample.getIdServiceGroupTemplate());
		// The template's selection flag is a string read by getBoolFromEngStr. If no entity is
		// found for the id, samples are created straight from the group template.
		if(Objects.nonNull(serviceGroupTemplate) && StringUtils.getBoolFromEngStr(serviceGroupTemplate.getTemplateSelection())) {
			showServiceTemplateSelectionView();
		} else {
			createSamplesFromSelectedServiceGroupTemplate();
		}
	}
	
	private void showServiceTemplateSelectionView() {
		VServiceTemplate serviceTemplateFilterData = getServiceTemplateFilterData();
		Long numOfResults = getEjbProxy().getServiceTemplate().getServiceTemplateFilterResultsCount(getMarinaProxy(), serviceTemplateFilterData);
		// Zero or one matching service template skips the search and creates samples from the
		// group template; two or more open the search view, e.g. 2 opens it and 1 does not.
		if(numOfResults > 1) {
			// The search presenter is kept so the table click handler can close its view.
			serviceTemplateSearchPresenter = view.showServiceTemplateSearchView(serviceTemplateFilterData);
		} else {
			createSamplesFromSelectedServiceGroupTemplate();
		}
	}
	
	private VServiceTemplate getServiceTemplateFilterData() {
		VServiceTemplate serviceTemplateFilterData = new VServiceTemplate();
		serviceTemplateFilterData.setIdServiceGroupTemplate(sample.getIdServiceGroupTemplate());
		return serviceTemplateFilterData;
	}
	
	private void createSamplesFromSelectedServiceGroupTemplate() {
		try {
			List<MVzorciPs> samples = getEjbProxy().getSample().createSamplesFromServiceGroupTemplate(getMarinaProxy(),
					sample.getIdServiceGroupTemplate(), sample);
			// The created list is posted on the global bus, so subscribers outside this dialog can
			// react, before the dialog closes.
			getGlobalEventBus().post(new SampleEvents.SamplesWriteToDBSuccessEvent().setEntity(samples));
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
		} catch (CheckException ce) {
			view.showWarning(ce.getMessage());
		} catch (IrmException ie) {
			view.showError(ie.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks from any table reach this presenter bus, so only non-null selections whose target
		// class is VServiceTemplate or one of its supertypes are handled.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VServiceTemplate.class)) {
			// The search presenter is null when the search view was never opened, and then nothing
			// is closed.
			if(Objects.nonNull(serviceTemplateSearchPresenter)) {
				serviceTemplateSearchPresenter.getView().closeView();
			}
			createSampleFromServiceTemplate((VServiceTemplate)event.getSelectedBean());
		}
	}
	
	private void createSampleFromServiceTemplate(VServiceTemplate serviceTemplate) {
		try {
			// The full ServiceTemplate entity is loaded again by the id of the clicked view row.
			MVzorciPs createdSample = getEjbProxy().getSample().createSampleFromTemplate(getMarinaProxy(),
					getEjbProxy().getUtils().findEntity(ServiceTemplate.class, serviceTemplate.getId()), sample);
			// A single sample is created here, so the singular success event is posted instead of
			// the list event.
			getGlobalEventBus().post(new SampleEvents.SampleWriteToDBSuccessEvent().setEntity(createdSample));
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
		} catch (CheckException ce) {
			view.showWarning(ce.getMessage());
		} catch (IrmException ie) {
			view.showError(ie.getMessage());
		}
	}

}
