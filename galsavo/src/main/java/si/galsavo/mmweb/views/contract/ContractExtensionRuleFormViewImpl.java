/*
 * Builds the window form that edits a single ContractExtensionRule and lets a presenter drive it
 * field by field. init first binds the bean into a BeanFieldGroup and wraps that group in a
 * FieldCreator together with the data source map. It then creates one component per bean property
 * and places them on a bordered grid, with a common buttons bar below. The setters that follow
 * toggle visibility or enabled state, push values and replace combo box item lists. All but one of
 * them look the field up in the bound group by property ID, so init must run before any of them.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * The window settings and the shared proxy and event bus access come from BaseViewWindowImpl; this
 * class adds only the rule form and the callbacks the presenter needs.
 */
public class ContractExtensionRuleFormViewImpl extends BaseViewWindowImpl implements ContractExtensionRuleFormView {

	/**
	 * Created in initFormsAndFieldCreators; nearly every setter below reads its fields back by
	 * property ID, so this must be non-null before they are called.
	 */
	private BeanFieldGroup<ContractExtensionRule> contractExtensionRuleForm;
	private FieldCreator<ContractExtensionRule> contractExtensionRuleFieldCreator;
	/**
	 * Kept as a field because it is both aligned in initLayout and toggled directly by
	 * setTransferDiscountsFieldEnabled, without going through the form lookup.
	 */
	private CustomCheckBox transferDiscountsField;

	public ContractExtensionRuleFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ContractExtensionRule contractExtensionRule, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout builds every component through the field creator, which
		// only exists after initFormsAndFieldCreators.
		initFormsAndFieldCreators(contractExtensionRule, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(ContractExtensionRule contractExtensionRule, Map<String, ListDataSource<?>> dataSourceMap) {
		contractExtensionRuleForm = getProxy().getWebUtilityManager().createFormForBean(ContractExtensionRule.class, contractExtensionRule);
		// The creator shares the bound form, so each component it creates for a property ID is the
		// same field the setters later fetch with getField.
		contractExtensionRuleFieldCreator = new FieldCreator<>(ContractExtensionRule.class, contractExtensionRuleForm, dataSourceMap, getPresenterEventBus(),
				contractExtensionRule, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Three columns by eight rows: row 0 holds the spanning first-row layout and rows 1 to 7
		// hold the fields, which matches the seven row increments below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 8, getProxy().getStyleGenerator());
		Component oldSampleServiceCodeField = contractExtensionRuleFieldCreator.createComponentByPropertyID("oldSampleServiceCode");
		Component newSampleServiceCodeField = contractExtensionRuleFieldCreator.createComponentByPropertyID("newSampleServiceCode");
		Component oldSampleTimekatField = contractExtensionRuleFieldCreator.createComponentByPropertyID("oldSampleTimekat");
			// Prefixes the creator's caption with a translated label, so a caption C becomes
			// "<translation of OLD_SAMPLE> - C"; the new-sample field gets the matching NEW_SAMPLE
			// prefix.
			oldSampleTimekatField.setCaption(getProxy().getTranslation("OLD_SAMPLE") + " - " + oldSampleTimekatField.getCaption());
		Component newSampleTimekatField = contractExtensionRuleFieldCreator.createComponentByPropertyID("newSampleTimekat");
			newSampleTimekatField.setCaption(getProxy().getTranslation("NEW_SAMPLE") + " - " + newSampleTimekatField.getCaption());
		Component idPrivezField = contractExtensionRuleFieldCreator.createComponentByPropertyID("idPrivez");
		Component autoCreateMethodField = contractExtensionRuleFieldCreator.createComponentByPropertyID("autoCreateMethod");
		Component discountField = contractExtensionRuleFieldCreator.createComponentByPropertyID("discount");
		Component discountPurposeField = contractExtensionRuleFieldCreator.createComponentByPropertyID("discountPurpose");
		// The cast requires the creator to return a CustomCheckBox for this property; any other
		// component type throws ClassCastException here during init.
		transferDiscountsField = (CustomCheckBox) contractExtensionRuleFieldCreator.createComponentByPropertyID("transferDiscounts");
		Component discount1Field = contractExtensionRuleFieldCreator.createComponentByPropertyID("discount1");
			// Appends " 1" to whatever caption the creator produced; the second discount pair
			// below gets " 2" the same way.
			discount1Field.setCaption(discount1Field.getCaption() + " 1");
		Component discountPurpose1Field = contractExtensionRuleFieldCreator.createComponentByPropertyID("discountPurpose1");
			discountPurpose1Field.setCaption(discountPurpose1Field.getCaption() + " 1");
		Component discount2Field = contractExtensionRuleFieldCreator.createComponentByPropertyID("discount2");
			discount2Field.setCaption(discount2Field.getCaption() + " 2");
		Component discountPurpose2Field = contractExtensionRuleFieldCreator.createComponentByPropertyID("discountPurpose2");
			discountPurpose2Field.setCaption(discountPurpose2Field.getCaption() + " 2");
		Component priceCalculationField = contractExtensionRuleFieldCreator.createComponentByPropertyID("priceCalculation");
		Component priceChangeValueField = contractExtensionRuleFieldCreator.createComponentByPropertyID("priceChangeValue");
		Component priceChangeTypeField = contractExtensionRuleFieldCreator.createComponentByPropertyID("priceChangeType");
		Component actField = contractExtensionRuleFieldCreator.createComponentByPropertyID("act");

		// row counts up from 0 and is bumped once per grid row, so inserting a row here only needs
		// another row++ and, if the total passes eight, a larger grid.
		int row = 0;
		// This single cell spans columns 0 to 2 of row 0, so the location and action fields sit
		// side by side across the full width.
		contentGrid.addComponent(createFirstFormRowLayout(), 0, row, 2, row);
		row++;
		contentGrid.addComponent(oldSampleServiceCodeField, 0, row);
		contentGrid.addComponent(newSampleServiceCodeField, 1, row);
		contentGrid.addComponent(idPrivezField, 2, row);
		row++;
		contentGrid.addComponent(oldSampleTimekatField, 0, row);
		contentGrid.addComponent(newSampleTimekatField, 1, row);
		contentGrid.addComponent(autoCreateMethodField, 2, row);
		row++;
		contentGrid.addComponent(discountField, 0, row);
		contentGrid.addComponent(discountPurposeField, 1, row);
		contentGrid.addComponent(transferDiscountsField, 2, row);
		row++;
		// Rows 4 and 5 fill only columns 0 and 1; column 2 stays empty for both extra discount
		// pairs.
		contentGrid.addComponent(discount1Field, 0, row);
		contentGrid.addComponent(discountPurpose1Field, 1, row);
		row++;
		contentGrid.addComponent(discount2Field, 0, row);
		contentGrid.addComponent(discountPurpose2Field, 1, row);
		row++;
		contentGrid.addComponent(priceCalculationField, 0, row);
		contentGrid.addComponent(priceChangeValueField, 1, row);
		contentGrid.addComponent(priceChangeTypeField, 2, row);
		row++;
		// The act field sits alone in column 0 of row 7, the last of the eight grid rows.
		contentGrid.addComponent(actField, 0, row);


		// GridLayout places components top-left by default; this moves the check box to the
		// bottom-left of its cell.
		contentGrid.setComponentAlignment(transferDiscountsField, Alignment.BOTTOM_LEFT);

		// The buttons bar is added under the grid and gets the presenter event bus and locale.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	/**
	 * Builds the contents of grid row 0: the location and action fields in a spaced horizontal
	 * layout.
	 */
	private HorizontalLayout createFirstFormRowLayout() {
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.setSpacing(true);

		Component nnlocationIdField = contractExtensionRuleFieldCreator.createComponentByPropertyID("nnlocationId");
		rowLayout.addComponent(nnlocationIdField);
		Component actionField = contractExtensionRuleFieldCreator.createComponentByPropertyID("action");
		rowLayout.addComponent(actionField);
		return rowLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors pass the presenter event bus to the window manager; plain
		// notifications in showNotification take only the text.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setActionFieldInputRequired() {
		// Marks the bound action field as requiring input, through the web utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(contractExtensionRuleForm.getField("action"));
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		// Only the location and the two service code fields have visibility setters; every other
		// field can only be enabled or disabled.
		contractExtensionRuleForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setOldSampleServiceCodeFieldVisible(boolean visible) {
		contractExtensionRuleForm.getField("oldSampleServiceCode").setVisible(visible);
	}

	@Override
	public void setNewSampleServiceCodeFieldVisible(boolean visible) {
		contractExtensionRuleForm.getField("newSampleServiceCode").setVisible(visible);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setOldSampleServiceCodeFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("oldSampleServiceCode").setEnabled(enabled);
	}

	@Override
	public void setNewSampleServiceCodeFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("newSampleServiceCode").setEnabled(enabled);
	}

	@Override
	public void setIdPrivezFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("idPrivez").setEnabled(enabled);
	}

	@Override
	public void setOldSampleTimekatFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("oldSampleTimekat").setEnabled(enabled);
	}

	@Override
	public void setNewSampleTimekatFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("newSampleTimekat").setEnabled(enabled);
	}

	@Override
	public void setAutoCreateMethodFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("autoCreateMethod").setEnabled(enabled);
	}

	@Override
	public void setDiscountFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("discount").setEnabled(enabled);
	}

	@Override
	public void setDiscountPurposeFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("discountPurpose").setEnabled(enabled);
	}

	@Override
	public void setDiscount1FieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("discount1").setEnabled(enabled);
	}

	@Override
	public void setDiscountPurpose1FieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("discountPurpose1").setEnabled(enabled);
	}

	@Override
	public void setDiscount2FieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("discount2").setEnabled(enabled);
	}

	@Override
	public void setDiscountPurpose2FieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("discountPurpose2").setEnabled(enabled);
	}

	@Override
	public void setTransferDiscountsFieldEnabled(boolean enabled) {
		// Uses the stored check box reference rather than contractExtensionRuleForm.getField,
		// unlike every other enabled setter here.
		transferDiscountsField.setEnabled(enabled);
	}

	@Override
	public void setPriceCalculationFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("priceCalculation").setEnabled(enabled);
	}

	@Override
	public void setPriceChangeValueFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("priceChangeValue").setEnabled(enabled);
	}

	@Override
	public void setPriceChangeTypeFieldEnabled(boolean enabled) {
		contractExtensionRuleForm.getField("priceChangeType").setEnabled(enabled);
	}

	/**
	 * Selection is by item id; it has to match the id type and property given to
	 * setOldSampleServiceCodeDataSource, here the String "sifra" of each MNnstomar.
	 */
	@Override
	public void setOldSampleServiceCodeFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("oldSampleServiceCode")).selectValueById(value);
	}

	@Override
	public void setNewSampleServiceCodeFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("newSampleServiceCode")).selectValueById(value);
	}

	/**
	 * Takes a Long because setIdPrivezDataSource registers the berth items by their Long idPrivez.
	 */
	@Override
	public void setIdPrivezFieldValue(Long value) {
		((BasicComboBox)contractExtensionRuleForm.getField("idPrivez")).selectValueById(value);
	}

	@Override
	public void setOldSampleTimekatFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("oldSampleTimekat")).selectValueById(value);
	}

	@Override
	public void setNewSampleTimekatFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("newSampleTimekat")).selectValueById(value);
	}

	@Override
	public void setAutoCreateMethodFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("autoCreateMethod")).selectValueById(value);
	}

	@Override
	public void setPriceCalculationFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("priceCalculation")).selectValueById(value);
	}

	/**
	 * setConvertedValue passes the BigDecimal through the field's converter so the text field
	 * shows its formatted form; the other numeric fields below work the same way.
	 */
	@Override
	public void setDiscountFieldValue(BigDecimal value) {
		((BasicTextField)contractExtensionRuleForm.getField("discount")).setConvertedValue(value);
	}

	/**
	 * Discount purposes are selected by a Long id; no data source setter for them exists in this
	 * class, so their items come from elsewhere.
	 */
	@Override
	public void setDiscountPurposeFieldValue(Long value) {
		((BasicComboBox)contractExtensionRuleForm.getField("discountPurpose")).selectValueById(value);
	}

	@Override
	public void setDiscount1FieldValue(BigDecimal value) {
		((BasicTextField)contractExtensionRuleForm.getField("discount1")).setConvertedValue(value);
	}

	@Override
	public void setDiscountPurpose1FieldValue(Long value) {
		((BasicComboBox)contractExtensionRuleForm.getField("discountPurpose1")).selectValueById(value);
	}

	@Override
	public void setDiscount2FieldValue(BigDecimal value) {
		((BasicTextField)contractExtensionRuleForm.getField("discount2")).setConvertedValue(value);
	}

	@Override
	public void setDiscountPurpose2FieldValue(Long value) {
		((BasicComboBox)contractExtensionRuleForm.getField("discountPurpose2")).selectValueById(value);
	}

	/**
	 * Here the bound field is cast to BasicCheckBox, while initLayout casts the same property's
	 * component to CustomCheckBox; the created component must satisfy both casts.
	 */
	@Override
	public void setTransferDiscountsFieldValue(Boolean value) {
		((BasicCheckBox)contractExtensionRuleForm.getField("transferDiscounts")).setValue(value);
	}

	@Override
	public void setPriceChangeValueFieldValue(BigDecimal value) {
		((BasicTextField)contractExtensionRuleForm.getField("priceChangeValue")).setConvertedValue(value);
	}

	@Override
	public void setPriceChangeTypeFieldValue(String value) {
		((BasicComboBox)contractExtensionRuleForm.getField("priceChangeType")).selectValueById(value);
	}

	/**
	 * Rebuilds the combo box items from the list, using MNnstomar's String property "sifra" as
	 * each item id; selectValueById calls later match against these ids.
	 */
	@Override
	public void setOldSampleServiceCodeDataSource(List<MNnstomar> serviceCodeList) {
		((BasicComboBox)contractExtensionRuleForm.getField("oldSampleServiceCode"))
		.setContainerFromDataSourceList(serviceCodeList, MNnstomar.class, String.class, "sifra");
	}

	@Override
	public void setNewSampleServiceCodeDataSource(List<MNnstomar> serviceCodeList) {
		((BasicComboBox)contractExtensionRuleForm.getField("newSampleServiceCode"))
		.setContainerFromDataSourceList(serviceCodeList, MNnstomar.class, String.class, "sifra");
	}

	/**
	 * Berths use their Long "idPrivez" as the item id, which is why setIdPrivezFieldValue takes a
	 * Long.
	 */
	@Override
	public void setIdPrivezDataSource(List<Nnprivez> berthList) {
		((BasicComboBox)contractExtensionRuleForm.getField("idPrivez"))
		.setContainerFromDataSourceList(berthList, Nnprivez.class, Long.class, "idPrivez");

	}

	/**
	 * Categories are keyed, like service codes, by their String "sifra"; the new-sample setter
	 * below uses the same key.
	 */
	@Override
	public void setOldSampleTimekatDataSource(List<MNnkateg> categoryList) {
		((BasicComboBox)contractExtensionRuleForm.getField("oldSampleTimekat"))
		.setContainerFromDataSourceList(categoryList, MNnkateg.class, String.class, "sifra");
	}

	@Override
	public void setNewSampleTimekatDataSource(List<MNnkateg> categoryList) {
		((BasicComboBox)contractExtensionRuleForm.getField("newSampleTimekat"))
		.setContainerFromDataSourceList(categoryList, MNnkateg.class, String.class, "sifra");

	}
}
