/*
 * Builds a Vaadin window with a filter form bound to a Questionnaire bean, a row of search and
 * clear buttons, and a lazy results table. The presenter must call init first: it creates the bean
 * field group and field creator and lays out five filter fields in one row. Later lookups of
 * fields by property name depend on that group. The table view gets its own new event bus. The
 * table presenter receives this window's presenter bus in the place of its global bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class QuestionnaireSearchViewImpl extends BaseViewWindowImpl implements QuestionnaireSearchView {	

	private BeanFieldGroup<Questionnaire> questionnaireFilterForm;
	private FieldCreator<Questionnaire> questionnaireFilterFieldCreator;
	
	private QuestionnaireTableViewImpl questionnaireTableViewImpl;

	public QuestionnaireSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Questionnaire questionnaireFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(questionnaireFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Questionnaire questionnaireFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form binds the presenter's filter bean itself, so values typed into the fields end
		// up in the object the table searches with.
		questionnaireFilterForm = getProxy().getWebUtilityManager().createFormForBean(Questionnaire.class, questionnaireFilterData);
		questionnaireFilterFieldCreator = new FieldCreator<>(Questionnaire.class, questionnaireFilterForm, dataSourceMap, getPresenterEventBus(), questionnaireFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Property IDs must match Questionnaire properties; the two select fields take their
		// options from the data source map under the same keys, nnlocationId and type.
		Component nnlocationIdField = questionnaireFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component typeField = questionnaireFilterFieldCreator.createComponentByPropertyID("type");
		Component nameField = questionnaireFilterFieldCreator.createComponentByPropertyID("name");
		Component codeField = questionnaireFilterFieldCreator.createComponentByPropertyID("code");
		Component actField = questionnaireFilterFieldCreator.createComponentByPropertyID("act");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, typeField, nameField, codeField, actField);
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// The buttons are given the presenter bus, on which the search presenter subscribes to the
		// search and clear click events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added to the window layout after the bordered filter box, so the buttons sit below it
		// and above the table appended later.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public QuestionnaireTablePresenter addQuestionnaireTable(Class<?> callerClass, ProxyData proxyData, Questionnaire questionnaireFilterData) {
		// A fresh bus per table keeps the table view's own events apart from this window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		questionnaireTableViewImpl = new QuestionnaireTableViewImpl(localEventBus, getProxy());
		QuestionnaireTablePresenter questionnaireTablePresenter = new QuestionnaireTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				questionnaireTableViewImpl, callerClass, questionnaireFilterData);
		// Appended to the window layout, so it appears after everything already added there.
		getLayout().addComponent(questionnaireTableViewImpl.getLazyCustomTable());
		return questionnaireTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// getField returns fields bound during init, so this must not run before init; location
		// and the active flag are deliberately left untouched.
		questionnaireFilterForm.getField("type").setValue(null);
		questionnaireFilterForm.getField("name").setValue(null);
		questionnaireFilterForm.getField("code").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Looks the field up through the form created in init; the visibility setter below does
		// the same.
		questionnaireFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		questionnaireFilterForm.getField("nnlocationId").setVisible(visible);
	}

	public QuestionnaireTableViewImpl getQuestionnaireTableView() {
		return questionnaireTableViewImpl;
	}
	
}
