/*
 * Drives a picker where the user builds two selections, departments and users, by clicking rows in
 * source tables and removing them with delete buttons. The constructor fills defaults, then init
 * pushes all four tables to the view; later changes refresh only the affected table. The
 * handleEvent overloads receive bus events: clicks append, deletes remove, and the common filter
 * re-queries users.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class DepartmentAndUserSelectionPresenter extends BasePresenter {
	
	private DepartmentAndUserSelectionView view;
	private VNuser nuserFilterData;
	private Nuser nuserData;
	private List<Ndepartment> selectedDepartmentList;
	private List<VNuser> selectedUserList;
	
	public DepartmentAndUserSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DepartmentAndUserSelectionView view, 
			VNuser nuserFilterData, Nuser nuserData, List<Ndepartment> selectedDepartmentList, List<VNuser> selectedUserList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A given filter bean is reused and always gets akt set to YES, so the caller's object is
		// changed.
		this.nuserFilterData = nuserFilterData == null ? new VNuser() : nuserFilterData;
		this.nuserFilterData.setAkt(YesNoKey.YES.engVal());
		this.nuserData = nuserData == null ? new Nuser() : nuserData;
		// Given lists are kept by reference, so appends and removals here are visible to whoever
		// passed them in.
		this.selectedDepartmentList = selectedDepartmentList == null ? new ArrayList<>() : selectedDepartmentList;
		this.selectedUserList = selectedUserList == null ? new ArrayList<>() : selectedUserList;
		// Runs last because init reads every field set above.
		init();
	}

	private void init() {
		view.init(nuserFilterData, nuserData, "tablePropertyIdQuickDepartmentSelection", "tablePropertyIdQuickUserSelection");
		updateDepartmentData();
		updateSelectedDepartmentData();
		updateUserData();
		updateSelectedUserData();
	}
	
	private void updateDepartmentData() {
		List<Ndepartment> departmentList = getEjbProxy().getSifranti().getAllEntries(Ndepartment.class, "opis", true);
		view.updateDepartmentTableData(departmentList);
	}
	
	private void updateSelectedDepartmentData() {
		view.updateSelectedDepartmentTableData(selectedDepartmentList);
	}

	private void updateUserData() {
		// Only the first 100 matching users are fetched, from offset 0 with no sort map; if 250
		// users match, 150 never reach the table.
		List<VNuser> userList = getEjbProxy().getUsers().getUserFilterResultList(getMarinaProxy(), 0, 100, nuserFilterData, null);
		view.updateUserTableData(userList);
	}
	
	private void updateSelectedUserData() {
		view.updateSelectedUserTableData(selectedUserList);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() != null) {
			// A target class of Ndepartment or any of its supertypes takes the department branch;
			// VNuser is checked only otherwise.
			if (event.getTargetClass().isAssignableFrom(Ndepartment.class)) {
				Ndepartment selectedDepartment = (Ndepartment) event.getSelectedBean();
				appendDepartmentToSelection(selectedDepartment);
			} else if (event.getTargetClass().isAssignableFrom(VNuser.class)) {
				VNuser selectedUser = (VNuser) event.getSelectedBean();
				appendUserToSelection(selectedUser);
			}
		}
	}

	private void appendDepartmentToSelection(Ndepartment department) {
		// Duplicates are found by sifra code rather than object identity, so clicking the same
		// department twice adds it once.
		if(!isDepartmentAlreadySelected(department)) {
			selectedDepartmentList.add(department);
			updateSelectedDepartmentData();
		}
	}
	
	private boolean isDepartmentAlreadySelected(Ndepartment department) {
		for(Ndepartment selectedDepartment : selectedDepartmentList) {
			if(StringUtils.areTrimmedStrEql(department.getSifra(), selectedDepartment.getSifra())) {
				return true;
			}
		}
		return false;
	}
	
	private void appendUserToSelection(VNuser user) {
		if(!isUserAlreadySelected(user)) {
			selectedUserList.add(user);
			updateSelectedUserData();
		}
	}
	
	private boolean isUserAlreadySelected(VNuser nuser) {
		for(VNuser selecteduser : selectedUserList) {
			if(StringUtils.areTrimmedStrEql(selecteduser.getNuser(), nuser.getNuser())) {
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if (event.getBean() != null) {
			if (event.getBean().getClass().isAssignableFrom(Ndepartment.class)) {
				doActionOnDepartmentDeleteClick((Ndepartment) event.getBean());
			} else if (event.getBean().getClass().isAssignableFrom(VNuser.class)) {
				doActionOnUserDeleteClick((VNuser) event.getBean());
			}
		}
	}

	private void doActionOnDepartmentDeleteClick(Ndepartment department) {
		// Uses the list's equals-based remove, not the sifra match used when appending; a bean
		// absent from the list leaves it unchanged.
		selectedDepartmentList.remove(department);
		updateSelectedDepartmentData();
	}
	
	private void doActionOnUserDeleteClick(VNuser user) {
		selectedUserList.remove(user);
		updateSelectedUserData();
	}
	
//	USER FILTERING
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		if (StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "commonFilter")) {
			doActionOnUserCommonFilterChange(event.getValue());
		}
	}

	private void doActionOnUserCommonFilterChange(String filter) {
		// The text is stored on the filter bean and users are re-queried at once, still capped at
		// 100 rows.
		nuserFilterData.setCommonFilter(filter);
		updateUserData();
	}
	
//	ADD CURRENT USER
	@Subscribe
	public void handleEvent(UserEvents.AddCurrentUserToSelectionEvent event) {
		// Looks up the VNuser row for the proxy's current Nuser key, or null if it has none, then
		// applies the same duplicate check as a click.
		VNuser user = getEjbProxy().getUtils().findEntity(VNuser.class, getProxy().getNuser() == null ? null : getProxy().getNuser().getNuser());
		appendUserToSelection(user);
	}
	
//	getters
	public List<Ndepartment> getSelectedDepartmentList() {
		return selectedDepartmentList;
	}
	
	public List<Nuser> getSelectedUserList() {
		// Converts the selected VNuser rows to Nuser entities through the users service on each
		// call.
		return getEjbProxy().getUsers().getAllNuserFromVNuserList(selectedUserList);
	}
	
	public boolean isAllUsers() {
		// Reads the allUsers string from the bound Nuser bean through getBoolFromStr, passing true
		// as its second argument.
		return StringUtils.getBoolFromStr(nuserData.getAllUsers(), true);
	}
}
