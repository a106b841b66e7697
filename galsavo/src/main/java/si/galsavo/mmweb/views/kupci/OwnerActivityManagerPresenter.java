/*
 * Runs the customer-activity table screen on top of the search presenter, which supplies the
 * filter data and the table presenter. The screen keeps two kinds of selection: one highlighted
 * row, which enables editing and opens the form, and a list of rows checked in an extra checkbox
 * column. When a web call id is given, the presenter reads that call's parameters before the view
 * is initialised to preselect activities and fill the filter. Each event from the view updates
 * this state and then re-evaluates the buttons. Write, delete and complete successes are also
 * forwarded to the global event bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.ViewCloseEvent;

public class OwnerActivityManagerPresenter extends OwnerActivitySearchPresenter {

	/**
	 * Property id of the checkbox column; it is used both to add the column and to recognise
	 * clicks on its header.
	 */
	private static final String OWNER_ACTIVITY_COLUMN_ID = "ownerActivityColumnId";
	
	private OwnerActivityManagerView view;
	/**
	 * The single highlighted row, separate from the checked list; while it is null, the edit
	 * button is disabled.
	 */
	private VKupciActivity selectedKupciActivity;
	/**
	 * Checked rows, handed to the view in addOrRemoveComponents; after that the list is only
	 * changed through add, remove and clear on the same object.
	 */
	private List<VKupciActivity> selectedKupciActivities;
	private Long idWebCall;
	/**
	 * Starts false and is flipped by each click on the checkbox column header.
	 */
	private boolean selectAll;
	
	public OwnerActivityManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerActivityManagerView view, Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivityFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerClass, kupciActivityFilterData);
		this.view = view;
		this.idWebCall = idWebCall;
		selectedKupciActivities = new ArrayList<>();
		init();
	}

	private void init() {
		// Web-call loading runs first so that the list handed to the view already holds the
		// preselected rows.
		if(idWebCall != null){
			initFromWebCallParams();
		}
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void initFromWebCallParams() {
		// Parameters with string value "ACTIVITY" carry, as long values, the ids of the activities
		// to preselect.
		List<WebCallParam> webCallParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue(idWebCall, "ACTIVITY", false);
		List<Long> longWebCallParams = getEjbProxy().getWebcall().getLongWebCallValuesFromParameterList(webCallParams);
		// With no ids the method returns early: the selection stays empty and no filter values are
		// read from the call.
		if(Utils.isNullOrEmpty(longWebCallParams)){
			return;
		}
		VKupciActivity kupciActivityFilterDataForSelectedActivities = new VKupciActivity();
		kupciActivityFilterDataForSelectedActivities.setIdKupciActivityList(longWebCallParams);
		// Loads the view rows for exactly those ids, so the checked list holds the same type as
		// the table rows.
		selectedKupciActivities = getEjbProxy().getOwnerActivity().getVKupciActivityFilterResultList(getProxy().getLocale(), -1, -1, 
				kupciActivityFilterDataForSelectedActivities, null);
		setFilterValuesFromWebCall();
	}
	
	private void setFilterValuesFromWebCall(){
		// Each filter takes the first parameter with the matching name, or null when there is
		// none; the getter (date, number or string) depends on the filter, and the activity type
		// number is narrowed to long.
		List<WebCallParam> activityDateFromParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "activityDateFromFilterFrom");
		getKupciActivityFilterData().setActivityDateFromFilterFrom(Utils.isNullOrEmpty(activityDateFromParams) ? null : activityDateFromParams.get(0).getDateValue());
		List<WebCallParam> activityDateToParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "activityDateFromFilterTo");
		getKupciActivityFilterData().setActivityDateFromFilterTo(Utils.isNullOrEmpty(activityDateToParams) ? null : activityDateToParams.get(0).getDateValue());
		List<WebCallParam> activityTypeParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "activityType");
		getKupciActivityFilterData().setActivityType(Utils.isNullOrEmpty(activityTypeParams) ? null : activityTypeParams.get(0).getNumberValue().longValue());
		List<WebCallParam> activityDescriptionParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "activityDescription");
		getKupciActivityFilterData().setActivityDescription(Utils.isNullOrEmpty(activityDescriptionParams) ? null : activityDescriptionParams.get(0).getStringValue());
		List<WebCallParam> activityCompletedParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "activityCompleted");
		getKupciActivityFilterData().setActivityCompleted(Utils.isNullOrEmpty(activityCompletedParams) ? null : activityCompletedParams.get(0).getStringValue());
		List<WebCallParam> kupciPriimekParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "kupciPriimek");
		getKupciActivityFilterData().setKupciPriimek(Utils.isNullOrEmpty(kupciPriimekParams) ? null : kupciPriimekParams.get(0).getStringValue());
		List<WebCallParam> kupciImeParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "kupciIme");
		getKupciActivityFilterData().setKupciIme(Utils.isNullOrEmpty(kupciImeParams) ? null : kupciImeParams.get(0).getStringValue());
		
		// The filled filter is pushed to the view, then the search restarts at page one so the
		// table matches it.
		view.setKupciActivityFilterDataSource(getKupciActivityFilterData());
		getOwnerActivityTablePresenter().goToFirstPageAndSearch();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(OWNER_ACTIVITY_COLUMN_ID, selectedKupciActivities);
		// Only the header caption is set here, so rows loaded from the web call stay checked.
		view.setTableHeaderCaption(OWNER_ACTIVITY_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
	}
	
	private void selectOrDeselectAllActivities() {
		// Header shows a checked or an empty ballot box
		view.setTableHeaderCaption(OWNER_ACTIVITY_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		// Select-all adds rows from the table's result list, while deselect clears the whole list,
		// including checked rows not in that result.
		if(selectAll){
			selectAllActivities();
		}else{
			selectedKupciActivities.clear();
		}
	}

	private void selectAllActivities() {
		for(VKupciActivity kupciActivity : getOwnerActivityTablePresenter().getAllResultList()){
			// Rows are matched by id, so a row already checked, for example from the web call, is
			// not added a second time.
			if(getOwnerActivityFromSelectedListById(kupciActivity.getIdKupciActivity()) == null){
				selectedKupciActivities.add(kupciActivity);
			}
		}
	}
	
	/**
	 * Linear scan comparing ids with NumberUtils.isEqualTo; returns null when no checked row has
	 * that id.
	 */
	private VKupciActivity getOwnerActivityFromSelectedListById(Long idKupciActivity){
		for(VKupciActivity selectedKupciActivity : selectedKupciActivities){
			if(NumberUtils.isEqualTo(selectedKupciActivity.getIdKupciActivity(), idKupciActivity)){
				return selectedKupciActivity;
			}
		}
		return null;
	}

	private void setFieldsEnabledOrDisabled() {
		// Insert is always enabled, edit needs a highlighted row, and complete and print need at
		// least one checked row.
		view.setInsertOwnerActivityButtonEnabled(true);
		view.setEditOwnerActivityButtonEnabled(selectedKupciActivity != null);
		view.setCompleteSelectedActivitiesButtonEnabled(!Utils.isNullOrEmpty(selectedKupciActivities));
		view.setPrintLabelsButtonEnabled(!Utils.isNullOrEmpty(selectedKupciActivities));
	}
	
	private void setFieldsVisibility() {
		// Insert is shown only when the filter has a customer id, since the insert handler passes
		// that id to the form; print labels is shown only when a web call id is set.
		view.setInsertOwnerActivityButtonVisible(getKupciActivityFilterData().getKupciId() != null);
		view.setPrintLabelsButtonVisible(idWebCall != null);
	}

	@Subscribe
	public void handleEvent(OwnerActivityEvents.InsertOwnerActivityEvent event) {
		view.showOwnerActivityFormView(getKupciActivityFilterData().getKupciId(), new Activity());
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.EditOwnerActivityEvent event) {
		showOwnerActivityFormViewFromSelectedObject();
	}

	private void showOwnerActivityFormViewFromSelectedObject() {
		// Reloads the Activity entity by the id held in the view row, and passes the row's
		// customer id alongside it.
		Activity activity = getEjbProxy().getEntityManager().find(Activity.class, selectedKupciActivity.getIdActivity());
		view.showOwnerActivityFormView(selectedKupciActivity.getKupciId(), activity);
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityWriteToDBSuccessEvent event) {
		// Refreshes from page one and re-posts the same event on the global bus so other listeners
		// see the change.
		getOwnerActivityTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityDeleteFromDBSuccessEvent event) {
		// Cleared because the deleted row is gone, which disables edit on the next button update.
		selectedKupciActivity = null;
		getOwnerActivityTablePresenter().goToFirstPageAndSearch();
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class accepts VKupciActivity counts; any other
		// selection clears the highlighted row.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciActivity.class)) {
			selectedKupciActivity = (VKupciActivity) event.getSelectedBean();
		} else {
			selectedKupciActivity = null;
		}
		setFieldsEnabledOrDisabled();
		// Highlighting a row opens its form immediately, without the edit button.
		if(selectedKupciActivity != null) {
			showOwnerActivityFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciActivity.class)) {
			view.showOwnerActivityQuickOptionsView(getKupciActivityFilterData().getKupciId(), (VKupciActivity) event.getSelectedBean());
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Names are compared trimmed, so header clicks on other columns are ignored.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), OWNER_ACTIVITY_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each click toggles: the first selects all, the next clears the list, and so on.
		selectAll = !selectAll;
		selectOrDeselectAllActivitiesAndRefresh();
	}
	
	private void selectOrDeselectAllActivitiesAndRefresh() {
		selectOrDeselectAllActivities();
		// The search runs after the list has changed, and the buttons are then re-evaluated
		// against the new list size.
		getOwnerActivityTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VKupciActivity.class)){
			VKupciActivity kupciActivity = (VKupciActivity) event.getBean();
			if(event.isChecked()){
				// A check for an id already in the list is ignored, so the list holds at most one
				// row per activity id.
				if(getOwnerActivityFromSelectedListById(kupciActivity.getIdKupciActivity()) == null){
					selectedKupciActivities.add(kupciActivity);
				}
			}else{
				// Unchecking removes the stored row found by id rather than the event's own bean.
				VKupciActivity kupciActivityToRemove = getOwnerActivityFromSelectedListById(kupciActivity.getIdKupciActivity());
				selectedKupciActivities.remove(kupciActivityToRemove);
			}
			setFieldsEnabledOrDisabled();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.CompleteSelectedActivitiesEvent event) {
		// The listed activities are completed first; then the table is refreshed, the checked list
		// is cleared, the buttons are updated and success is posted globally.
		getEjbProxy().getOwnerActivity().completeOwnerActivitiesByIdKupciActivityList(getMarinaProxy(), getIdKupciActivityListFromSelectedActivities());
		getOwnerActivityTablePresenter().goToFirstPageAndSearch();
		selectedKupciActivities.clear();
		setFieldsEnabledOrDisabled();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new OwnerActivityEvents.OwnerActivityCompleteSuccessEvent());
	}
	
	private List<Long> getIdKupciActivityListFromSelectedActivities() {
		List<Long> idKupciActivityList = new ArrayList<>();
		for(VKupciActivity kupciActivity : selectedKupciActivities){
			idKupciActivityList.add(kupciActivity.getIdKupciActivity());
		}
		return idKupciActivityList;
	}
	
	private List<Long> getIdKupciFromSelectedActivities() {
		// One customer id per checked activity, so one customer appears more than once when
		// several of their activities are checked.
		return selectedKupciActivities.stream().map(k -> k.getKupciId()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.showSmsFormView(new Sms(), getIdKupciFromSelectedActivities());
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.PrintLabelsAndCompleteSelectedActivitiesEvent event) {
		// Sends the filter, the web call id and the checked activity ids in one call; afterwards
		// the list is cleared and ViewCloseEvent(false) is posted on the presenter bus.
		getEjbProxy().getOwnerActivity().completeWebCallAndMarkActivitiesToBePrintedByIdKupciActivityList(
				getMarinaProxy(), getKupciActivityFilterData(), idWebCall, getIdKupciActivityListFromSelectedActivities());
		getOwnerActivityTablePresenter().goToFirstPageAndSearch();
		selectedKupciActivities.clear();
		setFieldsEnabledOrDisabled();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		
		getPresenterEventBus().post(new ViewCloseEvent(false));
	}
}
