/*
 * Drives a window that links departments to a topic. The user picks a topic and sees its
 * departments, clicks a department in a filtered list to add a link, and uses a delete button to
 * remove one. The constructor fills the view once and then reacts only to events on the presenter
 * event bus. A topic change reloads the links, typing in the description filter reloads the
 * department list, a department click adds a link and a delete click removes one. Both filter
 * beans are shared with the view's forms, and topicDepartmentList caches the last loaded links for
 * the duplicate check.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nntopic;
import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class TopicDepartmentPresenter extends BasePresenter{

	private TopicDepartmentView view;
	private VTopicDepartment topicDepartmentFilterData;
	private Ndepartment departmentFilterData;
	private List<VTopicDepartment> topicDepartmentList;
	/**
	 * Stays false while init builds the view, so FormFieldValueChangedEvents raised during setup
	 * trigger no reload. The constructor sets it to true once setup is done.
	 */
	private boolean viewInitialized = false;
	
	public TopicDepartmentPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TopicDepartmentView view, VTopicDepartment topicDepartmentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A null filter is replaced by an empty bean, so later getNntopic calls never run on a
		// null reference.
		this.topicDepartmentFilterData = topicDepartmentFilterData != null ? topicDepartmentFilterData : new VTopicDepartment();
		this.departmentFilterData = new Ndepartment();
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TOPIC_NP"));
		view.init(topicDepartmentFilterData, departmentFilterData, getDataSourceMap());
		updateTopicDepartmentData();
		updateDepartmentFilteredData();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// "nntopic" is also the property id the view builds its topic field from; the list holds
		// all Nntopic entries.
		dataSourceMap.put("nntopic", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Nntopic.class, "opis", true), Nntopic.class));
		return dataSourceMap;
	}
	
	private void updateTopicDepartmentData() {
		// Without a topic there is nothing to load, so the cached list and the table keep their
		// previous contents.
		if(StringUtils.isBlank(topicDepartmentFilterData.getNntopic())) {
			return;
		}
		topicDepartmentList = getEjbProxy().getTopic().getTopicDepartmentFilterResultList(getMarinaProxy(), -1, -1, topicDepartmentFilterData, null);
		view.updateTopicDepartmentTableData(topicDepartmentList);
	}

	/**
	 * Unlike the topic query, this one always runs, starting with the fresh filter bean, and
	 * passes 0 and 100 as its paging arguments.
	 */
	private void updateDepartmentFilteredData() {
		List<Ndepartment> rightsFilteredList = getEjbProxy().getDepartment().getNdepartmentFilterResultList(
				getMarinaProxy(),
				0,
				100,
				departmentFilterData, null);
		view.updateDepartmentFilteredTableData(rightsFilteredList);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nntopic")) {
			updateTopicDepartmentData();
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom is true only when the target class is Ndepartment or a supertype of it,
		// so clicks in the topic-department table are ignored.
		if(event.getSelectedBean() != null 
				&& event.getTargetClass().isAssignableFrom(Ndepartment.class)) {
				Ndepartment selectedDepartment = (Ndepartment) event.getSelectedBean();
				doActionOnDepartmentSelection(selectedDepartment);
		}
	}

	private void doActionOnDepartmentSelection(Ndepartment selectedDepartment) {
		// A department that is already linked is skipped with no message.
		if(!doesDepartmentAlreadyExistsForTopic(selectedDepartment)) {
			if(!StringUtils.isBlank(topicDepartmentFilterData.getNntopic())) {
				//only when a topic is selected
				getEjbProxy().getTopic().addDepartmentToTopic(getMarinaProxy(), 
						topicDepartmentFilterData.getNntopic(), selectedDepartment.getSifra());
				// Reloading also refreshes topicDepartmentList, so a second click on the same
				// department is caught by the duplicate check.
				updateTopicDepartmentData();
			}
		}
	}
	
	private boolean doesDepartmentAlreadyExistsForTopic(Ndepartment selectedDepartment) {
		// Before the first load the list is null, which counts as no link yet.
		if(topicDepartmentList == null) {
			return false;
		}
		for(VTopicDepartment topicDepartment : topicDepartmentList) {
			// Codes are compared after trimming, so a link stored as "D1 " matches a department
			// whose code is "D1".
			if(StringUtils.areTrimmedStrEql(topicDepartment.getNdepartment(), selectedDepartment.getSifra())) {
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(event.getBean() != null 
				&& event.getBean().getClass().isAssignableFrom(VTopicDepartment.class)) {
			doActionOnTopicDepartmentDeleteClick((VTopicDepartment) event.getBean());
		}
	}

	private void doActionOnTopicDepartmentDeleteClick(VTopicDepartment topicDepartment) {
		getEjbProxy().getTopic().deleteTopicDepartment(getMarinaProxy(), topicDepartment.getId());
		// The reload comes before the message, so the removed link is already gone from the table
		// when the notification appears.
		updateTopicDepartmentData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// The comparison trims and upper-cases, so the "opis" id posted by the view's filter field
		// matches; the raw text becomes the description filter.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "opis")) {
			departmentFilterData.setOpis(event.getValue());
			updateDepartmentFilteredData();
		}
	}
}
