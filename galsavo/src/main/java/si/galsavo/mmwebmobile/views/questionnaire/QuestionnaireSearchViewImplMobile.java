/*
 * Builds a mobile questionnaire search screen with two tabs: one for a results table and one for a
 * filter form bound to a Questionnaire bean. init must run first. It creates the bean form and
 * field creator and then the layout, because createFormLayout builds its fields through the field
 * creator and later methods look up fields in the form. addQuestionnaireTable later puts a table
 * view into the results tab, so it also needs init to have run. That table view talks to its
 * presenter through a fresh local event bus. The filter buttons and the table presenter also use
 * the presenter event bus given at construction.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchView;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class QuestionnaireSearchViewImplMobile extends BaseViewNavigationImplMobile implements QuestionnaireSearchView {

	/**
	 * Bean form bound to the filter Questionnaire. clearAllFormFields and the nnlocationId methods
	 * look up fields in it by property name, so they need init to have run.
	 */
	private BeanFieldGroup<Questionnaire> questionnaireFilterForm;
	private FieldCreatorMobile<Questionnaire> questionnaireFilterFieldCreator;
	/**
	 * Set only by addQuestionnaireTable, so getQuestionnaireTableView returns null until a table
	 * has been added.
	 */
	private QuestionnaireTableViewImplMobile questionnaireTableViewImpl;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	
	/**
	 * Content of the results tab. It stays empty until addQuestionnaireTable adds the lazy table
	 * to it.
	 */
	private CssLayout searchResultTableContent;
	
	public QuestionnaireSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Questionnaire questionnaireFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds its fields through the field creator, and the field
		// creator is made from the form created here.
		initFormsAndFieldCreators(questionnaireFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Questionnaire questionnaireFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.questionnaireFilterForm = getProxy().getWebUtilityManager().createFormForBean(Questionnaire.class, questionnaireFilterData);
		this.questionnaireFilterFieldCreator = new FieldCreatorMobile<>(Questionnaire.class, questionnaireFilterForm, dataSourceMap, getPresenterEventBus(), questionnaireFilterData, getProxy().getFieldCreatorProxyData());
		
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Both tabs have only an icon and no caption. The results tab is added first and the
		// search form second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The screen opens on the results tab, so the user reaches the filter form by switching
		// tabs.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout(){
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		// The order of these fields is the order in the group: location, type, name, code, act.
		Component nnlocationIdField = questionnaireFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component typeField = questionnaireFilterFieldCreator.createComponentByPropertyID("type");
		Component nameField = questionnaireFilterFieldCreator.createComponentByPropertyID("name");
		Component codeField = questionnaireFilterFieldCreator.createComponentByPropertyID("code");
		Component actField = questionnaireFilterFieldCreator.createComponentByPropertyID("act");
		
		filterContent.addComponents(nnlocationIdField, typeField, nameField, codeField, actField);
		
		// The search buttons get the presenter event bus, not the table's local bus, so they post
		// to the same bus as this view.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public QuestionnaireTablePresenter addQuestionnaireTable(Class<?> callerClass, ProxyData proxyData, Questionnaire questionnaireFilterData) {
		// Each call makes a new bus, which keeps the table view's events apart from this view's
		// bus. The presenter receives both buses and links them. A second call adds another table
		// to the results tab and replaces the stored view reference.
		EventBus localEventBus = new EventBus();
		questionnaireTableViewImpl = new QuestionnaireTableViewImplMobile(localEventBus, getProxy());
		QuestionnaireTablePresenter questionnaireTablePresenter = new QuestionnaireTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				questionnaireTableViewImpl, callerClass, questionnaireFilterData);
		
		searchResultTableContent.addComponent(questionnaireTableViewImpl.getLazyCustomTable());
		
		return questionnaireTablePresenter;
	}


	@Override
	public void clearAllFormFields() {
		// Only type, name and code are cleared. nnlocationId and act keep their current values.
		questionnaireFilterForm.getField("type").setValue(null);
		questionnaireFilterForm.getField("name").setValue(null);
		questionnaireFilterForm.getField("code").setValue(null);
	}


	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, for example after a search started from the form tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void closeView() {
		// Closing steps back in the navigation manager. No components are removed here.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Reaches the field through the form, so this needs init to have run. The same holds for
		// the visibility setter below.
		questionnaireFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		questionnaireFilterForm.getField("nnlocationId").setVisible(visible);
	}

	public QuestionnaireTableViewImplMobile getQuestionnaireTableView() {
		return questionnaireTableViewImpl;
	}

}
