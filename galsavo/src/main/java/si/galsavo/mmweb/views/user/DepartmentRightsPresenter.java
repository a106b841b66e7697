/*
 * Drives a screen where a department is chosen, its assigned rights are listed, and rights picked
 * from a second, text-filtered list are added to it by clicking. The constructor builds the filter
 * beans, then init passes the caption, lookup data and beans to the view and loads both tables.
 * Handlers subscribed on the event bus react to department changes, row clicks, delete buttons,
 * filter text and toolbar events for bulk assign, bulk delete, export and import. The department
 * code is copied from nuserdep into departmentRightsFilterData, which the department table query,
 * bulk assign and bulk delete read. Bulk delete first asks a question; the answer returns as a
 * DialogButtonClickedEvent matched by sender ID.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class DepartmentRightsPresenter extends BasePresenter {

	/**
	 * Sender IDs passed to showQuestion so that dialog answers can be told apart in the
	 * DialogButtonClickedEvent handler.
	 */
	private static final String EXPORT_DEPARTMENT_RIGHTS_ID = "EXPORT_DEPARTMENT_RIGHTS_ID";
	private static final String DELETE_ALL_DEPARTMENT_RIGHTS_ID = "DELETE_ALL_DEPARTMENT_RIGHTS_ID";
	
	private DepartmentRightsView view;
	/**
	 * Given to the view's form; the ndepartment change handler reads the department from here, so
	 * it is expected to hold the user's current selection.
	 */
	private Nuserdep nuserdep;
	private VDepartmentRights departmentRightsFilterData;
	private Nrights rightsFilterData;
	/**
	 * Stays null until a department rights load runs with a non-blank department; the duplicate
	 * check in doesRightAlreadyExistsForDepartment walks this list.
	 */
	private List<VDepartmentRights> departmentRightsList;
	/**
	 * False while init runs, so form field change events fired as the view is built are ignored.
	 */
	private boolean viewInitialized = false;
	
	public DepartmentRightsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DepartmentRightsView view, Nuserdep nuserDep) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A null argument becomes an empty bean, so later getNdepartment calls need no null check
		// and a blank department disables the buttons.
		this.nuserdep = nuserDep == null ? new Nuserdep() : nuserDep;
		this.departmentRightsFilterData = new VDepartmentRights();
		departmentRightsFilterData.setNdepartment(nuserdep.getNdepartment());
		this.rightsFilterData = new Nrights();
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DEPARTMENT_RIGHTS"));
		view.init(nuserdep, rightsFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Returns early when no department is set, so the department table is only loaded once one
		// is chosen.
		updateDepartmentRightsData();
		updateRightsFilteredData();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must match the property ID of the department field in the view.
		dataSourceMap.put("ndepartment", new ListDataSource<>(
			getEjbProxy().getSifranti().getAllEntries(Ndepartment.class, "opis", true), Ndepartment.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The assign and delete buttons act on the current department, so they are enabled only
		// when one is set.
		boolean blankDepartment = StringUtils.isBlank(departmentRightsFilterData.getNdepartment());
		view.setAssignRightsToUsersInDepartmentButtonEnabled(!blankDepartment);
		view.setDeleteDepartmentRightsButtonEnabled(!blankDepartment);
	}
	
	private void setFieldsVisibility() {
		// The assign button is hidden here regardless of department; the "pravica" column shows
		// only for partner users.
		view.setAssignRightsToUsersInDepartmentButtonVisible(false);
		view.setRightsFilteredTableColumnVisible("pravica", getProxy().isPartnerUser());
	}

	private void updateDepartmentRightsData() {
		if(StringUtils.isBlank(departmentRightsFilterData.getNdepartment())) {
			return;
		}
		// Passes -1 for start index and count and no sort map, unlike the lazy table presenter,
		// which passes a page window.
		departmentRightsList = getEjbProxy().getRights().getDepartmentRightsFilterResultList(
				getMarinaProxy(), -1, -1, departmentRightsFilterData, null);
		view.updateDepartmentRightsTableData(departmentRightsList);
	}
	
	private void updateRightsFilteredData() {
		List<Nrights> rightsFilteredList = getEjbProxy().getRights().getNrightsFilterResultList(
				getMarinaProxy(), -1, -1, rightsFilterData, null);
		view.updateRightsFilteredTableData(rightsFilteredList);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndepartment")) {
			// Copies the department from the bound nuserdep bean rather than from the event.
			departmentRightsFilterData.setNdepartment(nuserdep.getNdepartment());
			
			setFieldsEnabledOrDisabled();
			updateDepartmentRightsData();
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target class must be Nrights or a supertype of it, so clicks on department rights
		// rows, whose class is VDepartmentRights, are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nrights.class)) {
			Nrights selectedRight = (Nrights) event.getSelectedBean();
			doActionOnRightSelection(selectedRight);
		}
	}
	
	private void doActionOnRightSelection(Nrights selectedRight) {
		// Adds only when a department is set and the right's pravica is not in the loaded list;
		// reloading afterwards puts the new entry into that list for the next check.
		if(!StringUtils.isBlank(nuserdep.getNdepartment()) && !doesRightAlreadyExistsForDepartment(selectedRight)) {
			getEjbProxy().getRights().addDepartmentRight(getMarinaProxy(), nuserdep.getNdepartment(), selectedRight.getPravica());
			updateDepartmentRightsData();
		}
	}
	
	private boolean doesRightAlreadyExistsForDepartment(Nrights selectedRight) {
		for(VDepartmentRights departmentRights : departmentRightsList) {
			// Trimmed comparison, so a pravica of "ADMIN " counts as a duplicate of "ADMIN".
			if(StringUtils.areTrimmedStrEql(departmentRights.getPravica(), selectedRight.getPravica())) {
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Only beans whose runtime class is VDepartmentRights or a superclass of it are deleted
		// here.
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VDepartmentRights.class)) {
			doActionOnDepartmentRightDeleteClick((VDepartmentRights) event.getBean());
		}
	}
	
	private void doActionOnDepartmentRightDeleteClick(VDepartmentRights departmentRight) {
		// Deletes by row id, then reloads so the table and the duplicate check list drop the row.
		getEjbProxy().getRights().deleteDepartmentRights(getMarinaProxy(), departmentRight.getId());
		updateDepartmentRightsData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// The property ID is trimmed and compared in upper case, so any casing of "commonFilter"
		// matches.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "commonFilter")) {
			doActionOnUserCommonFilterChange(event.getValue());
		}
	}
	
	private void doActionOnUserCommonFilterChange(String filter) {
		// The filter text is stored in the bean shared with the view before the rights list is
		// queried again.
		rightsFilterData.setCommonFilter(filter);
		updateRightsFilteredData();
	}
	
	@Subscribe
	public void handleEvent(RightEvents.AssignDepartmentRightsToUsersEvent event) {
		// Does nothing without a department, since the service call needs a department code.
		if(StringUtils.isBlank(departmentRightsFilterData.getNdepartment())) {
			return;
		}
		getEjbProxy().getRights().assignAllDepartmentRightsToAllUsersInThatDepartment(
				getMarinaProxy(), departmentRightsFilterData.getNdepartment());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(RightEvents.DeleteAllDepartmentRightsEvent event) {
		// Only asks the question; deletion happens when YES comes back with this sender ID.
		view.showQuestion(DELETE_ALL_DEPARTMENT_RIGHTS_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both the sender ID and the YES button are required; other dialogs and other buttons are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_ALL_DEPARTMENT_RIGHTS_ID) &&
				event.getDialogButtonType() == DialogButtonType.YES) {
			deleteAllRightsForCurrentDepartment();
		}
	}
	
	private void deleteAllRightsForCurrentDepartment() {
		if(StringUtils.isBlank(departmentRightsFilterData.getNdepartment())) {
			return;
		}
		getEjbProxy().getRights().deleteAllRightsForDepartment(getMarinaProxy(), departmentRightsFilterData.getNdepartment());
		updateDepartmentRightsData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(RightEvents.ExportDepartmentRightsEvent event) {
		tryToExportDepartmentRights();
	}
	
	private void tryToExportDepartmentRights() {
		try {
			// The export call takes no department, and the bytes are offered as
			// "DEPARTMENT_RIGHTS_EXPORT.ser" in a question dialog; CheckException shows as a
			// warning and IrmException as an error.
			byte[] byteExportData = getEjbProxy().getRights().getDepartmentRightsTransferByteData(getMarinaProxy());
			view.showQuestion(EXPORT_DEPARTMENT_RIGHTS_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"), 
					new FileByteData("DEPARTMENT_RIGHTS_EXPORT.ser", byteExportData));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		tryToImportDepartmentRights(event.getFile());
	}
	
	private void tryToImportDepartmentRights(File file) {
		try {
			// Any FileUploadedEvent on this bus is imported; the reload afterwards does nothing
			// while no department is set.
			getEjbProxy().getRights().writeDepartmentRightsTransferDataInFileToDatabase(getMarinaProxy(), file);
			updateDepartmentRightsData();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}
