/*
 * Drives the user-rights window. It keeps three beans: one bound to the user and description
 * fields, a filter shared with the lazy user-rights table, and a filter for the list of available
 * rights. The constructor sets both user beans to the current user and runs init, which builds the
 * view, attaches the table, sets button states and loads both lists. Handlers on the presenter bus
 * then react to field edits, clicks on an available right (insert), delete-column clicks, the
 * common filter text, and the assign-all and delete-all buttons. Each change reloads the user's
 * rights so the cached list and the table stay in step.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class UserRightsPresenter extends BasePresenter {
	
	/**
	 * Sender id given to the confirmation question and matched again in the dialog handler, so
	 * only a YES to that question deletes all rights.
	 */
	private static final String DELETE_ALL_RIGHTS_ID = "DELETE_ALL_RIGHTS_ID";
	
	private UserRightsView view;
	
	/**
	 * Bean bound to the form fields; edits land here first and are copied into the filter bean by
	 * the FormFieldValueChangedEvent handler.
	 */
	private VUserRights userRights;
	/**
	 * Passed to the view and on to UserRightsTablePresenter as the same object, so setting its
	 * user or description here changes what the table counts and pages.
	 */
	private VUserRights userRightsFilterData;
	/**
	 * Filter for the available-rights table; its common filter is set from the text field.
	 */
	private Nrights rightsFilterData;	
	
	/**
	 * Last list loaded for the selected user; doesRightAlreadyExistsForUser checks against it, so
	 * it is reloaded after each insert or delete.
	 */
	private List<VUserRights> userRightsList;

	/**
	 * Stays false while init runs, so field-change events that arrive during view setup are
	 * ignored.
	 */
	private boolean viewInitialized = false;	
	
	private UserRightsTablePresenter userRightsTablePresenter;	
	
	public UserRightsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			UserRightsView view, VUserRights userRightsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.userRights = new VUserRights();
		userRights.setNuser(getMarinaProxy().getUser());
		this.userRightsFilterData = userRightsFilterData;
		this.userRightsFilterData.setNuser(getMarinaProxy().getUser());
		this.rightsFilterData = new Nrights();
		
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("USER_RIGHTS"));
		// view.init must come before the table is added and the buttons are set, because it
		// creates the layout and buttons those calls use.
		view.init(userRights, rightsFilterData, getDataSourceMap());
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateUserRightsData();
		updateRightsFilteredData();
	}
	
	private void addOrReplaceComponents() {
		userRightsTablePresenter = view.addUserRightsTable(getProxy(), userRightsFilterData);
		// Searches only when a user is set; the constructor sets one from the proxy.
		if(Objects.nonNull(userRightsFilterData.getNuser())) {
			userRightsTablePresenter.goToFirstPageAndSearch();
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();		
		dataSourceMap.put("nuser", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", "user"), 
				Nuser.class));		
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {		
		boolean blankUser = StringUtils.isBlank(userRightsFilterData.getNuser());
		view.setAssignRightsToUsersInUserButtonEnabled(!blankUser);
		view.setDeleteUserRightsButtonEnabled(!blankUser);
	}
	
	private void setFieldsVisibility() {
		view.setAssignRightsToUsersInUserButtonVisible(getProxy().isInfoUser());
	}	
	
	/**
	 * Loads the selected user's rights with start and count of -1 and no sort, caches them and
	 * pushes them to the table. Returns early when no user is selected, leaving the cached list as
	 * it was.
	 */
	private void updateUserRightsData() {
		if(StringUtils.isBlank(userRightsFilterData.getNuser())) {
			return;
		}
		
		userRightsList = getEjbProxy().getRights().getUserRightsFilterResultList
				(getMarinaProxy(), -1, -1, userRightsFilterData, null);
		view.updateUserRightsTableData(userRightsList);
	}	
	
	private void updateRightsFilteredData() {
		List<Nrights> rightsFilteredList = getEjbProxy().getRights().getNrightsFilterResultList
				(getMarinaProxy(), -1, -1, rightsFilterData, null);
		view.updateRightsFilteredTableData(rightsFilteredList);
		// Also re-runs the paged user-rights search from the first page on every filter change.
		userRightsTablePresenter.goToFirstPageAndSearch();
	}	
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {		
		if(!viewInitialized) {
			return;
		}
		
		// The form writes into userRights; copying the value into the shared filter makes the
		// table and the reload use it.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nuser")) {			
			userRightsFilterData.setNuser(userRights.getNuser());
			
			setFieldsEnabledOrDisabled();
			updateUserRightsData();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "opis")) {			
			userRightsFilterData.setOpis(userRights.getOpis());
			
			updateUserRightsData();
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {		
		// Reacts only to rows whose class is Nrights, that is the available-rights table; a click
		// adds that right to the selected user.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nrights.class)) {
			Nrights selectedRight = (Nrights) event.getSelectedBean();
			doActionOnRightSelection(selectedRight);
		}
	}
	
	private void doActionOnRightSelection(Nrights selectedRight) {
		// Inserts only when a user is selected and the right is not yet held without a department,
		// then reloads so the next check sees the new row.
		if(!doesRightAlreadyExistsForUser(selectedRight) && !StringUtils.isBlank(userRights.getNuser())) {
			getEjbProxy().getRights().insertUserRight(getMarinaProxy(), userRights.getNuser(), selectedRight.getPravica());
			updateUserRightsData();
		}		
	}
	
	private boolean doesRightAlreadyExistsForUser(Nrights selectedRight) {
		// Only rows with no department count as already held, so a right held only for some
		// department can still be added as a general right.
		for(VUserRights userRights : userRightsList.stream().filter(r -> Objects.isNull(r.getNdepartment())).collect(Collectors.toList())) {
			if(StringUtils.areTrimmedStrEql(userRights.getPravica(), selectedRight.getPravica())) {
				return true;
			}
		}
		return false;
	}	
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {		
		// Beans of any other class are ignored, so only user-right rows trigger a delete.
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VUserRights.class)) {
			doActionOnUserRightDeleteClick((VUserRights) event.getBean());
		}
	}
	
	private void doActionOnUserRightDeleteClick(VUserRights userRight) {
		// On IrmException the reload and notification are skipped and only the error message is
		// shown.
		try {
			getEjbProxy().getRights().deleteRights(getMarinaProxy(), userRight.getNuser(), userRight.getPravica());			
			updateUserRightsData();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {		
		// Compares trimmed, upper-cased ids, so the match on the view's commonFilter id does not
		// depend on case.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "commonFilter")) {
			doActionOnUserCommonFilterChange(event.getValue());
		}
	}
	
	private void doActionOnUserCommonFilterChange(String filter) {
		rightsFilterData.setCommonFilter(filter);
		updateRightsFilteredData();
	}
	
	@Subscribe
	public void handleEvent(RightEvents.AssignUserRightsToUsersEvent event) {
		// No-op without a selected user; the button is also disabled in that state by
		// setFieldsEnabledOrDisabled.
		if(StringUtils.isBlank(userRightsFilterData.getNuser())) {
			return;
		}
		
		getEjbProxy().getRights().assignAllRightsToUser(getMarinaProxy(), userRightsFilterData.getNuser());
		updateUserRightsData();
		
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}	
	
	@Subscribe
	public void handleEvent(RightEvents.DeleteAllUserRightsEvent event) {
		// Only asks for confirmation; the deletion runs when the dialog reports YES for
		// DELETE_ALL_RIGHTS_ID.
		view.showQuestion(DELETE_ALL_RIGHTS_ID, 
				getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_ALL_RIGHTS_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			deleteAllRightsForCurrentUser();
		}
	}
	
	private void deleteAllRightsForCurrentUser() {
		// Reads the user from the form bean rather than the filter; both hold the same user after
		// each nuser change event.
		if(StringUtils.isBlank(userRights.getNuser())) {
			return;
		}
		
		getEjbProxy().getRights().deleteAllRightsForUser(getMarinaProxy(), userRights.getNuser());
		updateUserRightsData();
		
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
}
