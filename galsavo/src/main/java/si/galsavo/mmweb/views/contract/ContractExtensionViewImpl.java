/*
 * Builds the Vaadin window where a user sets up the extension of a contract. A form bound to one
 * VPogodbe holds a date range, a marina location, a berth and several option fields. Below it sit
 * two paged tables, one of contracts and one of contract extension rules, each with add,
 * delete-current and delete-all buttons. Every button is given the presenter event bus and a
 * ContractEvents instance, and the presenter pushes data and state back through the update and
 * setter methods. init must run before any other view method, because it assigns the form, the
 * field creator, the tables and the buttons that those methods dereference.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContractExtensionViewImpl extends BaseViewWindowImpl implements ContractExtensionView {

	/**
	 * Form bound to the contract given to init. Fields made by contractFieldCreator are later
	 * looked up here by property id, so the setters below only work for ids that were created
	 * through that creator.
	 */
	private BeanFieldGroup<VPogodbe> contractForm;
	private FieldCreator<VPogodbe> contractFieldCreator;
	/**
	 * Both tables are null until init has run.
	 */
	private CustomTable<VPogodbe> contractTable;
	private CustomTable<VContractExtensionRule> contractExtensionRuleTable;
	/**
	 * The buttons are kept in fields only so the presenter can enable or disable each one later
	 * through its matching setter.
	 */
	private InsertButton addContractsButton;
	private DeleteButton removeCurrentContractButton;
	private DeleteButton removeAllContractsButton;
	private InsertButton addContractExtensionRuleButton;
	private DeleteButton removeCurrentContractExtensionRuleButton;
	private DeleteButton removeAllContractExtensionRulesButton;

	/**
	 * Builds no components; the form, tables and buttons are created in init.
	 */
	public ContractExtensionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 900);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPogodbe contract, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout is built, because
		// createFormLayout and createContractExtensionRuleTableLayout ask contractFieldCreator for
		// their components.
		initFormsAndFieldCreators(contract, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPogodbe contract, Map<String, ListDataSource<?>> dataSourceMap) {
		contractForm = getProxy().getWebUtilityManager().createFormForBean(VPogodbe.class, contract);
		// The creator shares contractForm with this view, so getField on contractForm can return
		// the fields it builds; the data source map and the contract are passed along for it to
		// use.
		contractFieldCreator = new FieldCreator<>(VPogodbe.class, contractForm, dataSourceMap,
				getPresenterEventBus(), contract, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The form and both tables go inside this bordered, full-size block, while the common
		// buttons are added to the window layout after it, outside the border.
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		contentLayout.setSizeFull();
		getLayout().addComponent(contentLayout);

		HorizontalLayout formLayout = createFormLayout();
		contentLayout.addComponent(formLayout);

		VerticalLayout contractTableLayout = createContractTableLayout();
		contentLayout.addComponent(contractTableLayout);

		VerticalLayout contractExtensionRuleLayout = createContractExtensionRuleTableLayout();
		contentLayout.addComponent(contractExtensionRuleLayout);

		CommonButtonsLayout buttons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(buttons);
	}

	/**
	 * Lays the four value fields out in a 2x2 grid: the date range on the first row, then the
	 * location and the berth on the second. Three columns of two option fields each go to its
	 * right. Each property id must name a VPogodbe property that the field creator can build.
	 */
	private HorizontalLayout createFormLayout() {
		HorizontalLayout formLayout = new HorizontalLayout();
		formLayout.setSpacing(true);

		Component datumKopijaOdField = contractFieldCreator.createComponentByPropertyID("datumKopijaOd");
		datumKopijaOdField.setCaption(getProxy().getTranslation("NEW_CONTRACT_DATE_FROM"));
		Component datumKoncaDoField = contractFieldCreator.createComponentByPropertyID("datumKoncaDo");
		datumKoncaDoField.setCaption(getProxy().getTranslation("NEW_CONTRACT_DATE_TO"));
		Component idPrivezField = contractFieldCreator.createComponentByPropertyID("idPrivez");
		idPrivezField.setCaption(getProxy().getTranslation("NEW_CONTRACT_BERTH"));
		Component nnlocationIdField = contractFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setCaption(getProxy().getTranslation("NEW_CONTRACT_MARINA_LOCATION"));

		// The grid is sized at 2 columns by 2 rows. Vaadin rejects a cell outside that size with
		// an out-of-bounds exception, so a third row also needs a larger row count here.
		GridLayout formFieldsLayout = new GridLayout(2, 2);
		formFieldsLayout.setMargin(false);
		formFieldsLayout.setSpacing(true);

		int row = 0;
		formFieldsLayout.addComponent(datumKopijaOdField, 0, row);
		formFieldsLayout.addComponent(datumKoncaDoField, 1, row);

		row++;
		formFieldsLayout.addComponent(nnlocationIdField, 0, row);
		formFieldsLayout.addComponent(idPrivezField, 1, row);

		Component createNewContractField = contractFieldCreator.createComponentByPropertyID("createNewContract");
		Component createOnlyQuoteField = contractFieldCreator.createComponentByPropertyID("createOnlyQuote");

		Component sampleStartDateFromNewContractField = contractFieldCreator.createComponentByPropertyID("sampleStartDateFromNewContract");
		sampleStartDateFromNewContractField.setWidth(230, Sizeable.Unit.POINTS);
		Component sampleEndDateFromNewContractField = contractFieldCreator.createComponentByPropertyID("sampleEndDateFromNewContract");
		Component newContractStartDateIsSameAsOldEndDateField = contractFieldCreator.createComponentByPropertyID("newContractStartDateIsSameAsOldEndDate");
		Component keepManualPricesField = contractFieldCreator.createComponentByPropertyID("keepManualPrices");

		VerticalLayout firstCheckboxLayout = new VerticalLayout();
		firstCheckboxLayout.addComponents(createNewContractField, createOnlyQuoteField);

		VerticalLayout secondCheckboxLayout = new VerticalLayout();
		secondCheckboxLayout.addComponents(sampleStartDateFromNewContractField, sampleEndDateFromNewContractField);

		VerticalLayout thirdCheckboxLayout = new VerticalLayout();
		thirdCheckboxLayout.addComponents(newContractStartDateIsSameAsOldEndDateField, keepManualPricesField);

		formLayout.addComponents(formFieldsLayout, firstCheckboxLayout, secondCheckboxLayout, thirdCheckboxLayout);
		// Only the grid gets an explicit alignment; the three option columns keep the layout's
		// default.
		formLayout.setComponentAlignment(formFieldsLayout, Alignment.TOP_LEFT);

		return formLayout;
	}

	/**
	 * Builds the contract table, keyed by the vPogodbeId property and showing 10 rows per page,
	 * with its three buttons in a row beneath it.
	 */
	private VerticalLayout createContractTableLayout() {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);

		contractTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VPogodbe.class,
				"vPogodbeId");
		contractTable.setCaption(getProxy().getTranslation("CONTRACT_NP"));
		contractTable.setPageLength(10);
		contentLayout.addComponent(contractTable);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		contentLayout.addComponent(buttonsLayout);

		// Each button receives a ContractEvents object made once while the layout is built. How
		// the presenter reacts to it is decided outside this view.
		addContractsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_V"), new ContractEvents.AddNewContractEvent());
		buttonsLayout.addComponent(addContractsButton);

		removeCurrentContractButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_CURRENT"),
				new ContractEvents.RemoveCurrentContractEvent());
		buttonsLayout.addComponent(removeCurrentContractButton);

		removeAllContractsButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_ALL"),
				new ContractEvents.RemoveAllContractsEvent());
		buttonsLayout.addComponent(removeAllContractsButton);

		return contentLayout;
	}

	/**
	 * Same structure as the contract table, but keyed by id, showing 5 rows per page and using the
	 * rule-specific events.
	 */
	private VerticalLayout createContractExtensionRuleTableLayout() {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);

		contractExtensionRuleTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VContractExtensionRule.class, "id");
		contractExtensionRuleTable.setCaption(getProxy().getTranslation("CONTRACT_EXTENSION_RULES"));
		contractExtensionRuleTable.setPageLength(5);
		contentLayout.addComponent(contractExtensionRuleTable);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		contentLayout.addComponent(buttonsLayout);

		addContractExtensionRuleButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_V"), new ContractEvents.AddNewContractExtensionRuleEvent());
		buttonsLayout.addComponent(addContractExtensionRuleButton);

		removeCurrentContractExtensionRuleButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_CURRENT"),
				new ContractEvents.RemoveCurrentContractExtensionRuleEvent());
		buttonsLayout.addComponent(removeCurrentContractExtensionRuleButton);

		removeAllContractExtensionRulesButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_ALL"),
				new ContractEvents.RemoveAllContractExtensionRulesEvent());
		buttonsLayout.addComponent(removeAllContractExtensionRulesButton);

		// This field is bound to the contract form like the fields above, but it is placed in the
		// rule table's button row. Its width is fixed at 220 points so its caption fits beside the
		// buttons.
		Component copySamplesNotMatchingRulesField = contractFieldCreator.createComponentByPropertyID("copySamplesNotMatchingRules");
		copySamplesNotMatchingRulesField.setWidth(220, Sizeable.Unit.POINTS);
		buttonsLayout.addComponent(copySamplesNotMatchingRulesField);

		return contentLayout;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// showNotification passes only the text, whereas showWarning, showError and showQuestion
		// also pass the presenter event bus to the window manager.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is forwarded unchanged with the question, together with the bus.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void updateContractTable(List<VPogodbe> contractList) {
		// Replaces the table's rows with the given list through the table's helper. The presenter
		// must call this again after each change it wants shown.
		contractTable.getTcHelper().updateData(contractList);
	}

	@Override
	public void updateContractExtensionRuleTable(List<VContractExtensionRule> contractExtensionRuleList) {
		contractExtensionRuleTable.getTcHelper().updateData(contractExtensionRuleList);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// If no field is bound under the id, FieldGroup.getField returns null and this line throws
		// NullPointerException. The same holds for setFieldVisibleById.
		contractForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		contractForm.getField(id).setVisible(visible);
	}

	@Override
	public void setAddContractsButtonEnabled(boolean enabled) {
		addContractsButton.setEnabled(enabled);
	}

	@Override
	public void setRemoveCurrentContractButtonEnabled(boolean enabled) {
		removeCurrentContractButton.setEnabled(enabled);
	}

	@Override
	public void setRemoveAllContractsButtonEnabled(boolean enabled) {
		removeAllContractsButton.setEnabled(enabled);
	}

	@Override
	public void setAddContractExtensionRulesButtonEnabled(boolean enabled) {
		addContractExtensionRuleButton.setEnabled(enabled);
	}

	@Override
	public void setRemoveCurrentContractExtensionRuleButtonEnabled(boolean enabled) {
		removeCurrentContractExtensionRuleButton.setEnabled(enabled);
	}

	@Override
	public void setRemoveAllContractExtensionRulesButtonEnabled(boolean enabled) {
		removeAllContractExtensionRulesButton.setEnabled(enabled);
	}

	/**
	 * The cast assumes the field creator built a DateField for this property; any other component
	 * type throws ClassCastException. setConvertedValue converts the Date through the field's
	 * converter before showing it.
	 */
	@Override
	public void setDatumKopijaOdFieldValue(Date value) {
		((DateField) contractForm.getField("datumKopijaOd")).setConvertedValue(value);
	}

	@Override
	public void setDatumKoncaDoFieldValue(Date value) {
		((DateField) contractForm.getField("datumKoncaDo")).setConvertedValue(value);
	}

	/**
	 * Selects the combo box item whose id equals value rather than setting a raw value. The berth
	 * setter below works the same way.
	 */
	@Override
	public void setNnlocationIdFieldValue(Long value) {
		((BasicComboBox) contractForm.getField("nnlocationId")).selectValueById(value);
	}

	@Override
	public void setIdPrivezFieldValue(Long value) {
		((BasicComboBox) contractForm.getField("idPrivez")).selectValueById(value);
	}

	/**
	 * Both checkbox setters cast to CheckBox and pass the Boolean through the field's converter,
	 * so a property built as another component type fails on the cast.
	 */
	@Override
	public void setCreateOnlyQuoteFieldValue(Boolean value) {
		((CheckBox) contractForm.getField("createOnlyQuote")).setConvertedValue(value);
	}

	@Override
	public void setSampleEndDateFromNewContractFieldValue(Boolean value) {
		((CheckBox) contractForm.getField("sampleEndDateFromNewContract")).setConvertedValue(value);
	}

	/**
	 * Replaces the berth combo box's items with the given berths, using each Nnprivez's idPrivez
	 * Long property as the item id.
	 */
	@Override
	public void updateIdPrivezField(List<Nnprivez> berths) {
		((BasicComboBox) contractForm.getField("idPrivez")).setContainerFromDataSourceList(berths, Nnprivez.class, Long.class, "idPrivez");
	}

	@Override
	public void showContractExtensionRuleManagerView(VContractExtensionRule contractExtensionRuleFilterData) {
		getProxy().getViewShower().showContractExtensionRuleManagerView(getPresenterEventBus(), contractExtensionRuleFilterData);
	}

	/**
	 * Unlike the rule manager above, this returns the presenter of the opened view, so the caller
	 * can keep working with it.
	 */
	@Override
	public ContractManagerExtendedPresenter showContractManagerExtendedView(VPogodbe pogodbeFilterData) {
		return getProxy().getViewShower().showContractManagerExtendedView(getPresenterEventBus(), pogodbeFilterData);
	}
}
