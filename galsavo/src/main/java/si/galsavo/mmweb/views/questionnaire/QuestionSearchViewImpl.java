/*
 * Builds the question search window as a one-row grid of five filter fields bound to a Question
 * filter object, then a row of search buttons, then a lazy result table. The presenter calls init
 * and then addQuestionTable; both append to the window layout, so the call order sets the
 * on-screen order. Field components come from a FieldCreator that is given the presenter's data
 * source map.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class QuestionSearchViewImpl extends BaseViewWindowImpl implements QuestionSearchView {
	
	private BeanFieldGroup<Question> questionFilterForm;
	private FieldCreator<Question> questionFilterFieldCreator;
	private QuestionTableViewImpl questionTableViewImpl;
	
	public QuestionSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Question questionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(questionFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Question questionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is created for the given filter object, and the same object is handed to
		// the field creator.
		questionFilterForm = getProxy().getWebUtilityManager().createFormForBean(Question.class, questionFilterData);
		questionFilterFieldCreator = new FieldCreator<>(Question.class, questionFilterForm, dataSourceMap, getPresenterEventBus(), questionFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Five columns and one row, one cell per filter field: columns 0 to 4 hold type, name,
		// tagId, mapTableName and act.
		GridLayout contentGrid = new GridLayout(5, 1);
		contentGrid.setSpacing(true);
		
		Component typeField = questionFilterFieldCreator.createComponentByPropertyID("type");
		Component name = questionFilterFieldCreator.createComponentByPropertyID("name");
		Component tagIdField = questionFilterFieldCreator.createComponentByPropertyID("tagId");
		Component mapTableNameField = questionFilterFieldCreator.createComponentByPropertyID("mapTableName");
		Component activeField = questionFilterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(name, 1, row);
		contentGrid.addComponent(tagIdField, 2, row);
		contentGrid.addComponent(mapTableNameField, 3, row);
		contentGrid.addComponent(activeField, 4, row);
		// Only the act field is aligned to the bottom left of its cell; the other four keep the
		// grid's default alignment.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The grid is wrapped in a full-size horizontal layout and aligned middle-left within it
		// before being added.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
		
	@Override
	public QuestionTablePresenter addQuestionTable(ProxyData proxyData, Question questionFilterData) {
		// The table view gets a new bus of its own, which becomes the table presenter's view bus.
		// This window's presenter bus becomes the table presenter's main bus.
		EventBus eventBus = new EventBus();
		questionTableViewImpl = new QuestionTableViewImpl(eventBus, getProxy());
		QuestionTablePresenter questionTablePresenter = new QuestionTablePresenter(getPresenterEventBus(), eventBus, proxyData, questionTableViewImpl, questionFilterData);
		getLayout().addComponent(questionTableViewImpl.getLazyCustomTable());
		
		return questionTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only four fields are reset to null; act is left as it is, so its default or chosen value
		// survives a clear.
		questionFilterForm.getField("type").setValue(null);
		questionFilterForm.getField("name").setValue(null);
		questionFilterForm.getField("tagId").setValue(null);
		questionFilterForm.getField("mapTableName").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {	}
	
	public QuestionTableViewImpl getQuestionTableView() {
		// Null until addQuestionTable has run.
		return questionTableViewImpl;
	}

}
