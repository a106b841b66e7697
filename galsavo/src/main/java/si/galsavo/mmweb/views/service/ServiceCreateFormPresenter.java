/*
 * Creates services from a service group template the user picks in a combo box. Creation uses the
 * whole group, unless the group asks for template selection and has more than one template; then
 * the user picks one template in a search view. After creation it posts a write-success event on
 * the global bus and closes its window. It then opens a service form for each created service
 * flagged to show one, and finally a check form. Child views are given this presenter's bus, and
 * serviceIndex and servicesToShow carry that walk between service-form close events.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class ServiceCreateFormPresenter extends BasePresenter {

	private ServiceCreateFormView view;
	private MStoritve serviceParam;
	private VServiceGroupTemplate serviceGroupTemplateFilterData;

	/**
	 * Filled by getDataSourceMap and read again by doActionsAfterViewShow to preselect the first
	 * entry.
	 */
	private List<VServiceGroupTemplate> serviceGroupTemplates;
	private List<MStoritve> servicesCreated;
	private List<MStoritve> servicesToShow;
	/**
	 * Position in servicesToShow of the next service form to open; it is only incremented here.
	 */
	private int serviceIndex = 0;
	
	/**
	 * Kept so a template pick in the search view can close that view.
	 */
	private ServiceTemplateSearchPresenter serviceTemplateSearchPresenter;

	public ServiceCreateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceCreateFormView view,
			MStoritve mStoritve, VServiceGroupTemplate serviceGroupTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceParam = mStoritve;
		this.serviceGroupTemplateFilterData = Objects.nonNull(serviceGroupTemplateFilterData) ? 
				serviceGroupTemplateFilterData : getDefaultServiceGroupTemplateFilterData();

		init();
	}

	private VServiceGroupTemplate getDefaultServiceGroupTemplateFilterData() {
		VServiceGroupTemplate serviceGroupTemplateFilterData = new VServiceGroupTemplate();
		serviceGroupTemplateFilterData.setOnlyActive(true);
		// The location filter is set only when the marina locations module is on; otherwise it
		// stays null.
		serviceGroupTemplateFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ?
				getProxy().getLocationId() : null);
		serviceGroupTemplateFilterData.setLocationCanBeEmpty(true);
		return serviceGroupTemplateFilterData;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SELECT_TEMPLATE"));
		// getDataSourceMap runs here as an argument and loads serviceGroupTemplates as a side
		// effect, so it must come before doActionsAfterViewShow.
		view.init(serviceParam, getDataSourceMap());
		doActionsAfterViewShow();
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		serviceGroupTemplates = getEjbProxy().getServiceTemplate().getAllServiceGroupTemplateFilterResultList(getMarinaProxy(),
				serviceGroupTemplateFilterData);
		dataSourceMap.put("idServiceGroupTemplate", new ListDataSource<VServiceGroupTemplate>(serviceGroupTemplates,
				VServiceGroupTemplate.class));
		return dataSourceMap;
	}

	private void doActionsAfterViewShow() {
		// For a quick service group with at least one template found, the first one is preselected
		// so the user can confirm at once.
		if (StringUtils.getBoolFromEngStr(serviceGroupTemplateFilterData.getQuickServiceGroup())
				&& Utils.isNotNullOrEmpty(serviceGroupTemplates)) {
			view.setIdServiceGroupTemplateFieldValue(serviceGroupTemplates.get(0).getId());
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if (checkInputAndReturnIfOk()) {
			doActionOnButtonConfirmClick();
		}
	}

	private boolean checkInputAndReturnIfOk() {
		// The template id is read from serviceParam, the bean the view's form was built on, not
		// from the field itself.
		if (Objects.isNull(serviceParam.getIdServiceGroupTemplate())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TEMPLATE_NS")));
			return false;
		}
		return true;
	}

	private void doActionOnButtonConfirmClick() {
		ServiceGroupTemplate serviceGroupTemplate = getEjbProxy().getUtils().findEntity(ServiceGroupTemplate.class,
				serviceParam.getIdServiceGroupTemplate());
		// A missing entity, or a group without the template-selection flag, goes straight to
		// creating all services of the group.
		if (Objects.nonNull(serviceGroupTemplate) && StringUtils.getBoolFromEngStr(serviceGroupTemplate.getTemplateSelection())) {
			showServiceTemplateSelectionView();
		} else {
			createServicesFromSelectedServiceGroupTemplate();
		}
	}

	private void showServiceTemplateSelectionView() {
		VServiceTemplate serviceTemplateFilterData = getServiceTemplateFilterData();
		Long numOfResults = getEjbProxy().getServiceTemplate().getServiceTemplateFilterResultsCount(getMarinaProxy(), serviceTemplateFilterData);
		// The user is asked to choose only when there are two or more templates. With zero or one
		// the group path is taken; for example, a count of 1 creates from the group rather than
		// opening a one-row search.
		if (numOfResults > 1L) {
			serviceTemplateSearchPresenter = view.showServiceTemplateSearchView(serviceTemplateFilterData);
		} else {
			createServicesFromSelectedServiceGroupTemplate();
		}
	}

	private VServiceTemplate getServiceTemplateFilterData() {
		VServiceTemplate serviceTemplateFilterData = new VServiceTemplate();
		serviceTemplateFilterData.setIdServiceGroupTemplate(serviceParam.getIdServiceGroupTemplate());
		return serviceTemplateFilterData;
	}

	private void createServicesFromSelectedServiceGroupTemplate() {
		try {
			List<MStoritve> services = getEjbProxy().getServices().createServicesFromServiceGroupTemplate(getMarinaProxy(),
					serviceParam.getIdServiceGroupTemplate(), serviceParam);
			// Success is announced on the global bus before the window closes, and the follow-up
			// forms are opened after closeView from this same presenter.
			getGlobalEventBus().post(new ServiceEvents.ServicesWriteToDBSuccessEvent().setEntity(services));
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			doActionAfterSuccessfulServiceCreation(services);
		} catch (CheckException ce) {
			view.showWarning(ce.getMessage());
		} catch (IrmException ie) {
			view.showError(ie.getMessage());
		} 
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom is true when the clicked table's target class is VServiceTemplate or
		// one of its supertypes, so clicks in tables of unrelated classes are ignored.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VServiceTemplate.class)) {
			if(Objects.nonNull(serviceTemplateSearchPresenter)) {
				serviceTemplateSearchPresenter.getView().closeView();
			}
			createSampleFromServiceTemplate((VServiceTemplate) event.getSelectedBean());
		}
	}

	private void createSampleFromServiceTemplate(VServiceTemplate serviceTemplate) {
		try {
			MStoritve createdService = getEjbProxy().getServices().createServiceFromTemplate(getMarinaProxy(),
					getEjbProxy().getUtils().findEntity(ServiceTemplate.class, serviceTemplate.getId()), serviceParam);
			getGlobalEventBus().post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(createdService));
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			doActionAfterSuccessfulServiceCreation(Arrays.asList(createdService));
		} catch (CheckException ce) {
			view.showWarning(ce.getMessage());
		} catch (IrmException ie) {
			view.showError(ie.getMessage());
		}
	}

	private void doActionAfterSuccessfulServiceCreation(List<MStoritve> services) {
		servicesCreated = services;
		// Only services whose show-form flag is set get their own form. For example, three created
		// services with two flagged open two forms in turn, then a check form for the remaining
		// one.
		servicesToShow = services.stream().filter(s -> s.isShowServiceForm()).collect(Collectors.toList());
		if (Utils.isNotNullOrEmpty(servicesToShow)) {
			showNextServiceFormFromServices();
		} else {
			view.showServiceCheckFormView(services);
		}
	}

	private void showNextServiceFormFromServices() {
		// Uses the current index and then advances it, so the next close event opens the following
		// service.
		ServiceFormPresenter serviceFormPresenter = view.showServiceFormView(servicesToShow.get(serviceIndex));
		serviceFormPresenter.focusTextFieldAndSelectAllTextAfterDelay("kolicina");
		serviceIndex++;
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceFormViewCloseEvent event) {
		// Ignored when no service needed a form, since the check form was already shown directly.
		if (Utils.isNotNullOrEmpty(servicesToShow)) {
			if (serviceIndex < servicesToShow.size()) {
				showNextServiceFormFromServices();
			} else {
				// Once all flagged forms are done, only the unflagged services remain to check.
				// With index 2 and two flagged forms, 2 < 2 fails and this branch runs.
				List<MStoritve> servicesLeftToCheck = servicesCreated.stream().filter(s -> !s.isShowServiceForm()).collect(Collectors.toList());
				view.showServiceCheckFormView(servicesLeftToCheck);
			}
		}
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		// Relays write-success events from the presenter bus to the global bus, so listeners
		// outside this window see them.
		getGlobalEventBus().post(event);
	}
}
