/*
 * Drives a questionnaire search window. On construction it fills default filter values into the
 * filter bean and binds that bean to the form through the view. It then sets whether the location
 * field is editable and visible, attaches a table presenter that gets the same bean, and runs the
 * first search. Because form and table share one bean, form edits reach the table's next search
 * without copying. Search and clear button events arrive over the presenter bus and either rerun
 * the table search from page one or empty some of the form fields.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QuestionnaireSearchPresenter extends BasePresenter {

	private QuestionnaireSearchView view;
	private QuestionnaireTablePresenter questionnaireTablePresenter;
	
	/**
	 * Passed through unchanged to the table presenter; this class never reads it otherwise.
	 */
	private Class<?> callerClass;
	private Questionnaire questionnaireFilterData;

	public QuestionnaireSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireSearchView view,
			Class<?> callerClass, Questionnaire questionnaireFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.questionnaireFilterData = questionnaireFilterData;
		// init runs inside the constructor, so every field it reads must be assigned before this
		// call.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("QUESTIONNAIRE_NP"));
		// Defaults are applied before view.init so the form is bound to an already filled bean and
		// shows them at once.
		setDefaultFilterValues(questionnaireFilterData);
		view.init(questionnaireFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addQuestionnaireTableAndPerformSearch();
	}

	/**
	 * Fills only values that are still empty, so values supplied by the caller win. For example,
	 * with no location set and the location module on, the user's current location is used. A
	 * missing location-can-be-empty flag becomes true, a blank active flag becomes yes, and portal
	 * becomes yes only on the master portal.
	 */
	private void setDefaultFilterValues(Questionnaire questionnaireFilterData){
		if(Objects.isNull(questionnaireFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			questionnaireFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(questionnaireFilterData.getLocationCanBeEmpty())) {
			questionnaireFilterData.setLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(questionnaireFilterData.getPortal()) && getProxy().isMarinaMasterPortal()) {
			questionnaireFilterData.setPortal(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(questionnaireFilterData.getAct())) {
			questionnaireFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Choice lists for the two select fields, keyed by the bean property names the field creator
	 * looks up: locations active for the current user, and active questionnaire types ordered by
	 * description.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(QuestionnaireType.class, "act", YesNoKey.YES.engVal(), "opis"), QuestionnaireType.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// Only users with the switch-location right may change the preset location.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// Shown only when the location module is on, the same condition under which
		// setDefaultFilterValues presets a location.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addQuestionnaireTableAndPerformSearch() {
		// The view builds the table presenter and adds its table to the window layout; this runs
		// after view.init, so the table is added after the filters and buttons.
		questionnaireTablePresenter = view.addQuestionnaireTable(callerClass, getProxy(), questionnaireFilterData);
		questionnaireTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts at page one so a search with changed filters never begins on a page beyond the
		// new result count.
		questionnaireTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The view clears only type, name and code, so location and the active flag keep their
		// values.
		view.clearAllFormFields();
	}
	
	public QuestionnaireTablePresenter getQuestionnaireTablePresenter() {
		return questionnaireTablePresenter;
	}
	
	public Questionnaire getQuestionnaireFilterData() {
		return questionnaireFilterData;
	}

	public QuestionnaireSearchView getQuestionnaireSearchView() {
		return view;
	}
	
}
