/*
 * Mobile search screen for questionnaire answers: a tab bar with a result tab and a filter tab.
 * init builds, in this order, a BeanFieldGroup bound to the filter bean, a field creator that
 * places fields into that group, and then the tabs. The presenter later adds the table to the
 * result tab and fills it cell by cell with addItem and addProperty. Subclasses reach the table
 * and form through the two getters.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.Null;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterSearchView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.utils.base.TablePropertyParams;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class QuestionnaireAnswerMasterSearchViewImplMobile extends BaseViewNavigationImplMobile implements QuestionnaireAnswerMasterSearchView {

	/**
	 * getField lookups in this class depend on the field creator having bound each created field
	 * into this group under its property id.
	 */
	private BeanFieldGroup<VQuestionnaireAnswerMaster> questionnaireAnswerMasterFilterForm;
	private FieldCreatorMobile<VQuestionnaireAnswerMaster> questionnaireAnswerMasterFilterFieldCreator;
	private CustomTable<Null> questionnaireAnswerMasterTable;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;

	public QuestionnaireAnswerMasterSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds the filter tab with the field creator, which must
		// already exist.
		initFormsAndFieldCreators(questionnaireAnswerMasterFilterData, dataSourceMap);
		initLayout();
	}	
	
	private void initFormsAndFieldCreators(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		questionnaireAnswerMasterFilterForm = getProxy().getWebUtilityManager().createFormForBean(
				VQuestionnaireAnswerMaster.class, questionnaireAnswerMasterFilterData);
		questionnaireAnswerMasterFilterFieldCreator = new FieldCreatorMobile<>(
				VQuestionnaireAnswerMaster.class, questionnaireAnswerMasterFilterForm, dataSourceMap,
				getPresenterEventBus(), questionnaireAnswerMasterFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The result tab is added first and selected, so the view opens on results; both tabs show
		// only an icon, with a null caption.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));		
		tabBarView.setSelectedTab(searchResultTableContent);		

		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		BasicNativeSelect idQuestionnaireField = (BasicNativeSelect) questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("idQuestionnaire");
		// Null selection is turned off, so the questionnaire filter can never be set to an empty
		// choice.
		idQuestionnaireField.setNullSelectionAllowed(false);
		
		Component dateCreatedFromField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("dateCreatedFrom");
		Component dateCreatedToField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("dateCreatedTo");

		Component ownerField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("owner");
		Component statusField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("status");
		Component activeField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("active");
		filterContent.addComponents(idQuestionnaireField, dateCreatedFromField, dateCreatedToField, ownerField, statusField, activeField);
		
		// The search buttons get the presenter bus, so searching and clearing are handled by the
		// presenter, not here.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		
		return layout;
	}	

	@Override
	public void addQuestionnaireAnswerMasterTable(ProxyData proxyData, Map<String, TablePropertyParams> tablePropertyParamsMap) {
		// Rows are typed as Null with null extra arguments; columns come from
		// tablePropertyParamsMap. searchResultTableContent exists only after init, so init must
		// come first.
		questionnaireAnswerMasterTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Null.class, null, null, tablePropertyParamsMap);		
		searchResultTableContent.addComponent(questionnaireAnswerMasterTable);	
	}
	
	@Override
	public void clearAllFormFields() {
		// Only four fields are cleared; the questionnaire choice and the active flag keep their
		// values.
		questionnaireAnswerMasterFilterForm.getField("dateCreatedFrom").setValue(null);;
		questionnaireAnswerMasterFilterForm.getField("dateCreatedTo").setValue(null);
		questionnaireAnswerMasterFilterForm.getField("owner").setValue(null);
		questionnaireAnswerMasterFilterForm.getField("status").setValue(null);
	}	

	@Override
	public void showResultsOnSearch() {
		// Called after a search to move from the filter tab back to the results.
		tabBarView.setSelectedTab(searchResultTableContent);		
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// BeanFieldGroup.getField returns null for an id that is not bound, which throws
		// NullPointerException here.
		questionnaireAnswerMasterFilterForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void addItem(Object itemId) {
		((CustomTable<?>) questionnaireAnswerMasterTable).addItem(itemId);;		
	}

	@Override
	public void addProperty(Object itemId, Object propertyId, Object value) {
		// The item is null unless addItem was called first with this id, and then getItemProperty
		// fails.
		Item item = ((CustomTable<?>) questionnaireAnswerMasterTable).getItem(itemId);
		
		Property<Object> property = item.getItemProperty(propertyId);
		// A property id the table does not have is skipped without error.
		if(property != null){
			property.setValue(value);
		}
	}

	@Override
	public void removeAllItems() {
		questionnaireAnswerMasterTable.removeAllItems();
	}

	@Override
	public void updateTableProperties(Map<String, TablePropertyParams> tablePropertyParamsMap) {
		questionnaireAnswerMasterTable.updateTableProperties(tablePropertyParamsMap);
	}

	/**
	 * Exposed so the manager subclass can add extra columns and set headers.
	 */
	public CustomTable<Null> getQuestionnaireAnswerMasterTable() {
		return questionnaireAnswerMasterTable;
	}

	public BeanFieldGroup<VQuestionnaireAnswerMaster> getQuestionnaireAnswerMasterFilterForm() {
		return questionnaireAnswerMasterFilterForm;
	}
	
	

}
