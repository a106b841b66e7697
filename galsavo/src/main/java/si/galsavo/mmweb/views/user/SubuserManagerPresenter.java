/*
 * Manages the subusers of one user with two lists: the user's current active subusers, and a
 * filterable list of users to pick from. Left-clicking a user adds them as a subuser unless one
 * with the same trimmed user name is already present. A delete click removes one, and each change
 * reloads the subuser list. A change to the commonFilter field updates userFilterData and reloads
 * the candidate list, which is fetched from index 0 with a count of 100.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class SubuserManagerPresenter extends BasePresenter {
	
	private SubuserManagerView view;
	
	private Nuser user;
	private VNuser subuserFilterData;
	private VNuser userFilterData;
	
	private List<VNuser> subusers;

	public SubuserManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SubuserManagerView view, Nuser user, VNuser userFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.user = user;
		subuserFilterData = new VNuser();
		// The subuser filter selects active users whose parent is this user. It is built once and
		// never changed afterwards.
		subuserFilterData.setIdParentUser(user.getId());
		subuserFilterData.setAkt(YesNoKey.YES.engVal());
		// If the caller passes no filter, a filter for active users only is used.
		this.userFilterData = Objects.nonNull(userFilterData) ? userFilterData : getDefaultUserFilterData();
		init();
	}
	
	private VNuser getDefaultUserFilterData() {
		VNuser userFilterData = new VNuser();
		userFilterData.setAkt(YesNoKey.YES.engVal());
		return userFilterData;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SUBUSER_NP"));
		// The view must be initialised before the two updates below fill its tables.
		view.init(userFilterData, getDataSourceMap());
		updateSubusersData();
		updateUsersFilteredData();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// The view receives the department choices under the ndepartment key.
		dataSourceMap.put("ndepartment", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllEntries(Ndepartment.class, "opis", true), Ndepartment.class));
		return dataSourceMap;
	}
	
	private void updateSubusersData() {
		// -1, -1 is passed here instead of the 0, 100 range used for candidates. The result is
		// kept in subusers for the duplicate check.
		subusers = getEjbProxy().getUsers().getUserFilterResultList(getMarinaProxy(), -1, -1, subuserFilterData, null);
		view.updateSubusersTableData(subusers);
	}
	
	private void updateUsersFilteredData() {
		List<VNuser> usersFilteredList = getEjbProxy().getUsers().getUserFilterResultList(getMarinaProxy(), 0, 100, userFilterData, null);
		view.updateUsersFilteredTableData(usersFilteredList);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks on rows of any other bean type are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNuser.class)){
			VNuser selectedUser = (VNuser) event.getSelectedBean();
			doActionOnUserSelection(selectedUser);
		}
	}
	
	private void doActionOnUserSelection(VNuser selectedUser) {
		// Adding is skipped for a user who is already a subuser, so clicking the same user twice
		// adds them once. Example: subusers holds " user1 " and the click is on "user1". Trimmed,
		// the names match, so nothing is added.
		if(!isUserAlreadySubuser(selectedUser)) {
			getProxy().getEjbProxy().getUsers().addUserToSubusers(getMarinaProxy(), user.getId(), selectedUser.getId());
			updateSubusersData();
		}
	}

	private boolean isUserAlreadySubuser(VNuser selectedUser) {
		// This compares the trimmed nuser names, not ids. The loop variable shadows the user field
		// inside the loop.
		for(VNuser user : subusers) {
			if(StringUtils.areTrimmedStrEql(user.getNuser(), selectedUser.getNuser())) {
				return true;
			}
		}
		return false;
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Here the bean's own class is checked, not the event's target class as in the click
		// handler.
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VNuser.class)){
			VNuser selectedUser = (VNuser) event.getBean();
			doActionOnUserDeleteClick(selectedUser);
		}
	}
	
	private void doActionOnUserDeleteClick(VNuser selectedUser) {
		getEjbProxy().getUsers().removeUserFromSubusers(getMarinaProxy(), user.getId(), selectedUser.getId());
		updateSubusersData();
		// Unlike adding, removal is confirmed with a notification.
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// The property id must equal commonFilter after trimming, ignoring case.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "commonFilter")) {
			doActionOnUserCommonFilterChange(event.getValue());
		}
	}
	
	private void doActionOnUserCommonFilterChange(String filter) {
		// This changes userFilterData in place, so the filter stays in effect for every later
		// reload of the candidate list.
		userFilterData.setCommonFilter(filter);
		updateUsersFilteredData();
	}
}
