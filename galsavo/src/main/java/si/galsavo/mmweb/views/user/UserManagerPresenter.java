/*
 * Drives the user manager. It enables the insert and edit buttons from the current user's rights
 * and the clicked row, and opens the user form for inserts, edits and editable left clicks. Right
 * clicks offer quick options and a password reset. In selection mode it keeps a checkbox column
 * whose ticked users are posted back on the global bus. State is split between selectedUser from
 * left clicks, selectedUserRightClick from right clicks, and selectedUsers with selectAll for the
 * checkbox column.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class UserManagerPresenter extends UserSearchPresenter {
	
	private static final String USER_SELECT_COLUMN_ID = "userSelectColumnId";
	
	private UserManagerView view;
	private VNuser selectedUser;
	private VNuser selectedUserRightClick;
	
	/**
	 * Users ticked in selection mode. The same list instance is given to the view's checkbox
	 * column, so it is only changed in place by add, remove and clear, and is never reassigned.
	 */
	private List<VNuser> selectedUsers;
	private boolean selectAll;

	public UserManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			UserManagerView view, VNuser userFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, userFilterData);
		this.view = view;
		this.selectedUsers = new ArrayList<>();
		init();
	}

	/**
	 * initView comes first because setFieldsEnabledOrDisabled and setFieldsVisibility act on
	 * buttons that it creates.
	 */
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		if(getUserFilterData().isSelectionMode()) {
			view.addTableCheckBoxExtraColumn(USER_SELECT_COLUMN_ID, selectedUsers);
			selectOrDeselectAllUsers();
		}
	}
	
	private void selectOrDeselectAllUsers() {
		// selectAll true gives the first caption and false the second. It starts false, so a new
		// selection view shows the second caption and an empty list.
		view.setTableHeaderCaption(USER_SELECT_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllUsers();
		} else {
			selectedUsers.clear();
		}
	}
	
	private void selectAllUsers() {
		// Adds each row of the full result list that is not yet present, matched by getNuser
		// through areTrimmedUpperStrEql, so users ticked by hand are not added twice.
		for(VNuser user : getUserTablePresenter().getAllResultList()) {
			if(Objects.isNull(getUserFromSelectedListById(user.getNuser()))) {
				selectedUsers.add(user);
			}
		}
	}
	
	private VNuser getUserFromSelectedListById(String nuser) {
		Optional<VNuser> userOpt = selectedUsers.stream()
				.filter(u -> StringUtils.areTrimmedUpperStrEql(u.getNuser(), nuser)).findFirst();
		return userOpt.isPresent() ? userOpt.get() : null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertUserButtonEnabled(canUserBeInserted());
		view.setEditUserButtonEnabled(canUserBeEdited());
	}
	
	private void setFieldsVisibility() {
		view.setConfirmUserSelectionButtonVisible(getUserFilterData().isSelectionMode());
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.USER_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(UserEvents.InsertUserEvent event) {
		view.showUserFormView(new Nuser());
	}
	
	@Subscribe
	public void handleEvent(UserEvents.EditUserEvent event) {
		showUserFormViewFromSelectedObject();
	}
	
	private void showUserFormViewFromSelectedObject() {
		Nuser nuser = getEjbProxy().getUtils().findEntity(Nuser.class, selectedUser.getNuser());
		view.showUserFormView(nuser);
	}
	
	private boolean canUserBeInserted() {
		return hasCurrentUserRightsToInsertOrEditUser();
	}
	
	/**
	 * A selected user named INFO can be edited only while the logged-in user is also INFO,
	 * whatever their rights. Any other selected user needs the insert-or-edit right. With no
	 * selection the result is false.
	 */
	private boolean canUserBeEdited() {
		if (Objects.nonNull(selectedUser) && StringUtils.areTrimmedStrEql(selectedUser.getNuser(), "INFO")){
			return StringUtils.areTrimmedStrEql(getProxy().getNuser().getNuser(), "INFO");
		}
		if (selectedUser != null && hasCurrentUserRightsToInsertOrEditUser()){
			return true;
		}
		return false;
	}
	
	private boolean hasCurrentUserRightsToInsertOrEditUser() {
		// Power users always pass; other users pass only with the UPORABNIKI right.
		if (!getProxy().isPowerUser()){
			if (!getProxy().doesUserHaveRight(RightsPravica.UPORABNIKI)) {
				return false;
			}
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(UserEvents.UserWriteToDBSuccessEvent event) {
		getUserTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() != null 
				&& event.getTargetClass().isAssignableFrom(VNuser.class)) {
			selectedUser = (VNuser) event.getSelectedBean();
		} else {
			selectedUser = null;
		}
		// Button states are refreshed before the editability check, so a click on an editable row
		// both enables Edit and opens the form at once.
		setFieldsEnabledOrDisabled();
		if(canUserBeEdited()) {
			showUserFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null 
				&& event.getTargetClass().isAssignableFrom(VNuser.class)) {
			selectedUserRightClick = (VNuser) event.getSelectedBean();
		} else {
			selectedUserRightClick = null;
		}
		
		if(Objects.nonNull(selectedUserRightClick)) {
			view.showUserQuickOptionsView(selectedUserRightClick);
		}
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ResetPasswordEvent event) {
		try {
			// Acts on the row from the last right click, not the left-click selection. The table
			// reloads from the first page only after a successful reset; an IrmException shows its
			// message instead.
			getEjbProxy().getUserCredential().resetPassword(getMarinaProxy(), selectedUserRightClick.getNuser());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getUserTablePresenter().goToFirstPageAndSearch();
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), USER_SELECT_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each click on the checkbox column header flips selectAll, then the search reruns and the
		// button states are refreshed.
		selectAll = !selectAll;
		selectOrDeselectAllUsersAndRefresh();
	}
	
	private void selectOrDeselectAllUsersAndRefresh() {
		selectOrDeselectAllUsers();
		getUserTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VNuser.class)) {
			return;
		}
		
		VNuser user = (VNuser) event.getBean();
		
		if(event.isChecked()) {
			if(getUserFromSelectedListById(user.getNuser()) == null) {
				selectedUsers.add(user);
			}
		} else {
			// Removal matches by getNuser, so the listed entry is removed even when the event
			// carries another instance of the same user.
			VNuser userToRemove = getUserFromSelectedListById(user.getNuser());
			selectedUsers.remove(userToRemove);
		}
		
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ConfirmUserSelectionEvent event) {
		// The view closes first, then the selected list itself is posted on the global bus inside
		// UserSelectionSuccessEvent.
		view.closeView();
		getGlobalEventBus().post(new UserEvents.UserSelectionSuccessEvent(selectedUsers));
	}
}
