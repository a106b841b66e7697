/*
 * Manages which users belong to a department. The upper part picks a department and lists its
 * active members, and the lower part lists users matching a text filter. Unlike the area editor,
 * each change is written at once: clicking a filtered user adds them to the chosen department, the
 * delete column removes a member, and both reload the member list. Department changes arrive as
 * FormFieldValueChangedEvent and filter text as TextValueChangeEvent, and each one re-queries its
 * own table.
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
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class UserDepartmentPresenter extends BasePresenter{

	private UserDepartmentView view;
	
	private Nuserdep nuserdep;
	/**
	 * Query for the member table, seeded with the department of nuserdep and limited to active
	 * users. Its department is copied again from nuserdep whenever the department field changes.
	 */
	private VNuser usersInDepartmentFilterData;
	private VNuser userFilterData;
	
	/**
	 * Last loaded members, used to skip users who are already in the department. It stays null
	 * until a non-blank department has been loaded.
	 */
	private List<VNuser> usersInDepartmentList;
	
	/**
	 * False while init runs, so a FormFieldValueChangedEvent posted while the view builds its
	 * forms is ignored.
	 */
	private boolean viewInitialized;
	
	public UserDepartmentPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			UserDepartmentView view, Nuserdep nuserDep, VNuser userFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nuserdep = nuserDep != null ? nuserDep : new Nuserdep();
		this.usersInDepartmentFilterData = new VNuser();
		this.usersInDepartmentFilterData.setDepartment(this.nuserdep.getNdepartment());
		this.usersInDepartmentFilterData.setAkt(YesNoKey.YES.engVal());
		// A filter passed in by the caller is used as it is, and filter text events later change
		// that same object. Without one, the filter lists only active users.
		this.userFilterData = Objects.nonNull(userFilterData) ? userFilterData : getDefaultUserFilterData();
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}
	
	private VNuser getDefaultUserFilterData() {
		VNuser userFilterData = new VNuser();
		userFilterData.setAkt(YesNoKey.YES.engVal());
		return userFilterData;
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("USERS_AND_DEPARTMENTS"));
		view.init(nuserdep, userFilterData, getDataSourceMap());
		updateUsersInDepartmentData();
		updateUsersFilteredData();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ndepartment", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllEntries(Ndepartment.class, "opis", true), Ndepartment.class));
		return dataSourceMap;
	}
	
	private void updateUsersInDepartmentData(){
		// With no department chosen, both the member list and the member table keep what they had,
		// so clearing the selection leaves the previous members on show.
		if(StringUtils.isBlank(usersInDepartmentFilterData.getDepartment())){
			return;
		}
		usersInDepartmentList = getEjbProxy().getUsers()
				.getUserFilterResultList(getMarinaProxy(), -1, -1, usersInDepartmentFilterData, null);
		view.updateUsersInDepartmentTableData(usersInDepartmentList);
	}
	
	private void updateUsersFilteredData(){
		List<VNuser> usersFilteredList = getEjbProxy().getUsers().getUserFilterResultList(getMarinaProxy(), 0, 100, userFilterData, null);
		view.updateUsersFilteredTableData(usersFilteredList);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event){
		if(!viewInitialized){
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndepartment")){
			// Reads the department from nuserdep and relies on the form field having written the
			// new choice into that bean before this event arrives.
			usersInDepartmentFilterData.setDepartment(nuserdep.getNdepartment());
			updateUsersInDepartmentData();
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event){
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNuser.class)){
			VNuser selectedUser = (VNuser) event.getSelectedBean();
			doActionOnUserSelection(selectedUser);
		}
	}
	
	private void doActionOnUserSelection(VNuser selectedUser){
		if(isUserAlreadyInDepartment(selectedUser)){
			return;
		}
		// Without a department nothing is written. A user already present in the loaded member
		// list was skipped by the check above.
		if(!StringUtils.isBlank(nuserdep.getNdepartment())){
			getProxy().getEjbProxy().getUsers().addUserToDepartment(getMarinaProxy(), nuserdep.getNdepartment(), selectedUser.getNuser());
			updateUsersInDepartmentData();
		}
	}
	
	private boolean isUserAlreadyInDepartment(VNuser selectedUser){
		// no department loaded yet
		if(usersInDepartmentList == null){
			return false;
		}
		for(VNuser user : usersInDepartmentList){
			// Users are matched by their nuser code through areTrimmedStrEql, not by object
			// identity.
			if(StringUtils.areTrimmedStrEql(user.getNuser(), selectedUser.getNuser())){
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VNuser.class)){
			doActionOnUserDeleteClick((VNuser) event.getBean());
		}
	}
	
	private void doActionOnUserDeleteClick(VNuser user){
		// The removal is written at once, and the member table is reloaded from the backend rather
		// than edited locally.
		getEjbProxy().getUsers().removeUserFromDepartment(getMarinaProxy(), nuserdep.getNdepartment(), user.getNuser());
		updateUsersInDepartmentData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event){
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "commonFilter")){
			doActionOnUserCommonFilterChange(event.getValue());
		}
	}
	
	private void doActionOnUserCommonFilterChange(String filter){
		// Mutates the shared filter object, so the next query uses the new text and the filter
		// form built over that object holds it too.
		userFilterData.setCommonFilter(filter);
		updateUsersFilteredData();
	}
	
}
