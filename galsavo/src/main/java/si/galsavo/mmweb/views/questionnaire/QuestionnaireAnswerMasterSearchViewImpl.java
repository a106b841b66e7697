/*
 * Window for filtering questionnaire answer master records and showing the matches in a table.
 * init first builds a bean field group over the given filter bean and a field creator that gets
 * the per-property data sources. It then lays out six filter fields in one row, with the search
 * buttons beneath. The table is created separately by addQuestionnaireAnswerMasterTable and is
 * appended after the buttons, so that call must come after init. The row and property methods pass
 * straight through to that table, while clearing, visibility and the getters use the same field
 * group.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.Null;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class QuestionnaireAnswerMasterSearchViewImpl extends BaseViewWindowImpl implements QuestionnaireAnswerMasterSearchView {

	/**
	 * Bound to the filter bean passed to init; clearAllFormFields and setFieldVisibleById both
	 * look fields up here by property id.
	 */
	private BeanFieldGroup<VQuestionnaireAnswerMaster> questionnaireAnswerMasterFilterForm;
	/**
	 * Builds filter components by property id from the field group, data sources, presenter bus
	 * and filter bean; it is used only inside initLayout.
	 */
	private FieldCreator<VQuestionnaireAnswerMaster> questionnaireAnswerMasterFilterFieldCreator;
	/**
	 * Stays null until addQuestionnaireAnswerMasterTable runs, and addItem, addProperty,
	 * removeAllItems and updateTableProperties all depend on it.
	 */
	private CustomTable<Null> questionnaireAnswerMasterTable;
	
	public QuestionnaireAnswerMasterSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout asks it for components, so this order is
		// required.
		initFormsAndFieldCreators(questionnaireAnswerMasterFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		questionnaireAnswerMasterFilterForm = this.getProxy().getWebUtilityManager().createFormForBean(VQuestionnaireAnswerMaster.class, questionnaireAnswerMasterFilterData);
		questionnaireAnswerMasterFilterFieldCreator = new FieldCreator<VQuestionnaireAnswerMaster>(VQuestionnaireAnswerMaster.class, 
				questionnaireAnswerMasterFilterForm, dataSourceMap, getPresenterEventBus(), questionnaireAnswerMasterFilterData, this.getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Six columns and one row, so each filter field gets its own column on a single line.
		GridLayout contentGrid = new GridLayout(6, 1);
		contentGrid.setSpacing(true);
		
		// The cast requires the field creator to return a BasicComboBox for idQuestionnaire; with
		// null selection off, the user cannot choose an empty questionnaire.
		BasicComboBox idQuestionnaireField = (BasicComboBox) questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("idQuestionnaire");
		idQuestionnaireField.setNullSelectionAllowed(false);
		Component dateCreatedFromField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("dateCreatedFrom");
		// Both date fields get the same fixed width of 80 points.
		dateCreatedFromField.setWidth(80, Sizeable.Unit.POINTS);
		Component dateCreatedToField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("dateCreatedTo");
		dateCreatedToField.setWidth(80, Sizeable.Unit.POINTS);
		Component ownerField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("owner");
		Component statusField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("status");
		Component activeField = questionnaireAnswerMasterFilterFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(idQuestionnaireField, 0, row);
		contentGrid.addComponent(dateCreatedFromField, 1, row);
		contentGrid.addComponent(dateCreatedToField, 2, row);
		contentGrid.addComponent(ownerField, 3, row);
		contentGrid.addComponent(statusField, 4, row);
		contentGrid.addComponent(activeField, 5, row);
		// Only the active field is pinned to the bottom-left of its cell; the other five keep the
		// grid's default alignment.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// Wraps the grid in a full-sized horizontal layout, with the grid aligned middle-left
		// inside it.
		HorizontalLayout filtersLayout = this.getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, 
				true, this.getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), this.getProxy().getLocale());
		
		// Filters are added first and buttons second, so a table added later appears below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void addQuestionnaireAnswerMasterTable(ProxyData proxyData, 
			Map<String, TablePropertyParams> tablePropertyParamsMap) {
		questionnaireAnswerMasterTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Null.class, null, null, tablePropertyParamsMap);
		getLayout().addComponent(questionnaireAnswerMasterTable);
	}
	
	@Override
	public void clearAllFormFields() {
		// Resets the two dates, owner and status only; idQuestionnaire and active keep their
		// current values.
		questionnaireAnswerMasterFilterForm.getField("dateCreatedFrom").setValue(null);
		questionnaireAnswerMasterFilterForm.getField("dateCreatedTo").setValue(null);
		questionnaireAnswerMasterFilterForm.getField("owner").setValue(null);
		questionnaireAnswerMasterFilterForm.getField("status").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		questionnaireAnswerMasterFilterForm.getField(id).setVisible(visible);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addItem(Object itemId) {
		questionnaireAnswerMasterTable.addItem(itemId);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void addProperty(Object itemId, Object propertyId, Object value) {
		Item item = questionnaireAnswerMasterTable.getItem(itemId);
		Property<Object> property = item.getItemProperty(propertyId);
		// A property id the row does not have leaves the row unchanged instead of failing.
		if (property != null) {
			property.setValue(value);
		}
	}

	@Override
	public void removeAllItems() {
		questionnaireAnswerMasterTable.removeAllItems();
	}

	@Override
	public void updateTableProperties(
			Map<String, TablePropertyParams> tablePropertyParamsMap) {
		questionnaireAnswerMasterTable.updateTableProperties(tablePropertyParamsMap);
	}
	
	public CustomTable<Null> getQuestionnaireAnswerMasterTable() {
		return questionnaireAnswerMasterTable;
	}

	public BeanFieldGroup<VQuestionnaireAnswerMaster> getQuestionnaireAnswerMasterFilterForm() {
		return questionnaireAnswerMasterFilterForm;
	}
}
