/*
 * Drives the form that creates, edits and deletes one service group template. Once the template
 * has an id, it also drives the embedded table of that group's active service templates. The
 * constructor picks insert or edit mode from a null id, and init fills defaults, builds the view
 * and sets field and button states. Clicks reach the @Subscribe handlers as Guava EventBus events.
 * Saves and deletes go through the service template EJB and are announced on the global bus as
 * success events. After a first successful create, the same form switches to edit mode in place
 * instead of closing.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceGroupTemplateFormPresenter extends BasePresenter {
	
	/**
	 * Tag sent with the delete question, so the dialog answer handler can tell this confirmation
	 * apart from any other dialog.
	 */
	private static final String DELETE_SERVICE_GROUP_TEMPLATE_SENDER_ID = "DELETE_SERVICE_GROUP_TEMPLATE_SENDER_ID";
	private ServiceGroupTemplateFormView view;
	
	private ServiceGroupTemplate serviceGroupTemplate;
	/**
	 * True while the template is unsaved: it starts as id == null and is cleared only after a
	 * successful create.
	 */
	private boolean insertOperation;
	/**
	 * Stays null until the table is added, which happens only in edit mode or after a successful
	 * create.
	 */
	private ServiceTemplateTablePresenter serviceTemplateTablePresenter;

	public ServiceGroupTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceGroupTemplateFormView view, ServiceGroupTemplate serviceGroupTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceGroupTemplate = serviceGroupTemplate;
		this.insertOperation = serviceGroupTemplate.getId() == null;
		init();
	}

	/**
	 * Order matters here. Defaults are set before view.init binds the entity, so the form shows
	 * them. addButtons must run before setFieldsVisibility, which sets the visibility of buttons
	 * that addButtons creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(serviceGroupTemplate, getDataSourceMap());
		setRequiredFields();
		if(!insertOperation) {
			// A new template has no id to filter service templates by, so the table is added only
			// in edit mode.
			addServiceTemplateTable();
		}
		view.addButtons();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// String.valueOf turns a null translation into the text "null", because passing a null
		// String to the StringBuilder constructor would throw.
		return new StringBuilder(String.valueOf(getProxy().getTranslation("SERVICE_GROUP"))).append(" - ")
				.append(getProxy().getTranslation("TEMPLATE_NS")).toString();
	}
	
	/**
	 * Only a new template gets a default status and quick service group "N"; an existing one keeps
	 * whatever status it was loaded with.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(serviceGroupTemplate.getStatus() == null) {
			serviceGroupTemplate.setStatus(ServiceGroupTemplate.Status.ACTIVE.getCode());
		}
		if(serviceGroupTemplate.getQuickServiceGroup() == null) {
			serviceGroupTemplate.setQuickServiceGroup(YesNoKey.NO.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys must equal the property ids of the location and type fields in the view, so the
		// field creator can find their list options.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idType", new ListDataSource<>(ServiceGroupTemplate.Type.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setNameFieldInputRequired();
	}
	
	private void addServiceTemplateTable() {
		VServiceTemplate serviceTemplateFilterData = new VServiceTemplate();
		serviceTemplateFilterData.setIdServiceGroupTemplate(serviceGroupTemplate.getId());
		serviceTemplateFilterData.setStatus(ServiceTemplate.Status.ACTIVE.getCode());
		
		// Filtered to the active service templates of this group, with 10 rows per page on the PC
		// version and 5 otherwise.
		serviceTemplateTablePresenter = view.addServiceTemplateTable(getProxy(), serviceTemplateFilterData, getProxy().isPcVersion() ? 10 : 5);
		refreshServiceTemplateTable();
	}
	
	/**
	 * True once the entity has an id, whatever insertOperation says. It gates confirm, delete, the
	 * add-service-template button and opening service templates from the table.
	 */
	private boolean isServiceGroupTemplateUpdateable() {
		if(serviceGroupTemplate.getId() != null) {
			return true;
		}
		return false;
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		
		// The location field's visibility is set separately from the module settings; here it is
		// made editable only for users with the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The add-service-template button exists only after the table is added, so it is touched
		// only when the table is present and visible.
		if(view.isServiceTemplateTableVisible()) {
			view.setInsertServiceTemplateButtonVisible(isServiceGroupTemplateUpdateable());
		}
		setButtonsVisibility();
	}
	
	private void setButtonsVisibility() {
		view.setCancelButtonVisible(true);
		
		view.setConfirmButtonVisible(isServiceGroupTemplateUpdateable());
		// Create is offered only in insert mode, confirm and delete need a saved entity, and
		// cancel is always shown.
		view.setCreateServiceGroupTemplateButtonVisible(insertOperation);
		view.setDeleteServiceGroupTemplateButtonVisible(isServiceGroupTemplateUpdateable());
	}
	
	private void refreshServiceTemplateTable() {
		serviceTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.CreateServiceGroupTemplateEvent event) {
		// Saves without closing the form. On success the form flips to edit mode, adds the service
		// template table and recomputes visibility, which hides the create button. On failure
		// nothing changes beyond the warning.
		if(insertOrUpdateServiceGroupTemplate(false)) {
			insertOperation = false;
			addServiceTemplateTable();
			setFieldsVisibility();
		}
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		insertOrUpdateServiceGroupTemplate(true);
	}

	/**
	 * Returns true on a successful save. A CheckException is shown as a warning and yields false;
	 * any other exception propagates to the caller.
	 */
	private boolean insertOrUpdateServiceGroupTemplate(boolean closeView) {
		try {
			if(insertOperation) {
				// In insert mode the id is reset to null before every attempt, so each insert call
				// starts from a null id.
				serviceGroupTemplate.setId(null);
			}
			getEjbProxy().getServiceTemplate().checkAndInsertOrUpdateServiceGroupTemplate(getMarinaProxy(), serviceGroupTemplate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// Posted on the global bus with the saved entity attached, so other screens such as
			// the manager's table can refresh.
			getGlobalEventBus().post(new ServiceEvents.ServiceGroupTemplateWriteToDBSuccessEvent().setEntity(serviceGroupTemplate));
			if(closeView) {
				view.closeView();
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.DeleteServiceGroupTemplateEvent event) {
		// Nothing is deleted here; deletion waits for a YES answer to this question.
		view.showQuestion(DELETE_SERVICE_GROUP_TEMPLATE_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES answer to the delete question triggers deletion, and every other dialog or
		// answer is ignored. The trimmed comparison tolerates whitespace around sender ids.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_SERVICE_GROUP_TEMPLATE_SENDER_ID) 
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnServiceGroupTemplateDeleteConfirmation();
		}
	}
	
	private void doActionOnServiceGroupTemplateDeleteConfirmation() {
		// The template is marked as deleted, the form closes, and only then is the success event
		// posted on the global bus.
		getEjbProxy().getServiceTemplate().markServiceGroupTemplateAsDeleted(getMarinaProxy(), serviceGroupTemplate.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceGroupTemplateDeleteFromDBSuccessEvent().setEntity(serviceGroupTemplate));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceTemplateEvent event) {
		// The new service template is only linked to this group by id; it is not saved here but
		// handed to the service template form.
		ServiceTemplate serviceTemplate = new ServiceTemplate();
		serviceTemplate.setIdServiceGroupTemplate(serviceGroupTemplate.getId());
		view.showServiceTemplateFormView(serviceTemplate);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selected bean is a table row view. The full ServiceTemplate is loaded by its id
		// before its form opens, and only when this group already has an id.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VServiceTemplate.class)) {
			VServiceTemplate selectedServiceTemplate = (VServiceTemplate) event.getSelectedBean();
			if(isServiceGroupTemplateUpdateable()) {
				view.showServiceTemplateFormView(getEjbProxy().getUtils().findEntity(ServiceTemplate.class, selectedServiceTemplate.getId()));
			}
		}
	}
	
	/**
	 * Saves and deletes of service templates restart the embedded table at page one, so the list
	 * reflects them.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceTemplateWriteToDBSuccessEvent event) {
		refreshServiceTemplateTable();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceTemplateDeleteFromDBSuccessEvent event) {
		refreshServiceTemplateTable();
	}
}
