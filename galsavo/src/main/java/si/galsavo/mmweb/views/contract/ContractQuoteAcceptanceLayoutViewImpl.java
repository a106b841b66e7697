/*
 * Builds a quote-acceptance web page by loading an HTML template into a Vaadin CustomLayout and
 * placing bound input components into its named slots. The constructor asks for a count of
 * template elements whose location starts with "initial". init applies styling, creates the
 * layout, builds bean forms for the contract and the quote-acceptance data, then fills the slots
 * with service fields, loyalty options, two uploads, a comment, one checkbox row per sample and
 * finish/signature buttons. Later interface calls adjust those forms, add the initials fields and
 * read them back, so init must run before any of them.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.utils.data.ContractQuoteAcceptanceData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContractQuoteAcceptanceLayoutViewImpl extends BaseViewVerticalLayoutImpl implements ContractQuoteAcceptanceLayoutView {

	/**
	 * Form bound to the contract bean; setFieldEnabledById and setFieldVisibleById look fields up
	 * here, not in the quote form.
	 */
	private BeanFieldGroup<MPogodbe> contractForm;
	private FieldCreator<MPogodbe> contractFieldCreator;
	/**
	 * Form bound to the quote-acceptance data; every component placed in the template's service,
	 * loyalty and comment slots comes from its field creator, and the ...ForQuote setters look
	 * fields up here.
	 */
	private BeanFieldGroup<ContractQuoteAcceptanceData> contractQuoteAcceptanceDataForm;
	private FieldCreator<ContractQuoteAcceptanceData> contractQuoteAcceptanceFieldCreator;
	private CustomLayout customLayout;
	private UploadComponent boatInsuranceUploadComponent;
	private UploadComponent boatLicenseUploadComponent;
	
	/**
	 * Stays null until createInitialTextFields runs, which getInitials reports as a null result.
	 */
	private List<TextField> initialTextFields;
	
	/**
	 * Set in init and read later: it picks native select and plain checkbox fields in both field
	 * creators, and the matching class in the button factories and in
	 * selectComboBoxValueByIdForQuote.
	 */
	private boolean useNativeComponents;

	public ContractQuoteAcceptanceLayoutViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, false);
		// The count request goes out with the presenter event bus; the count it yields fits
		// createInitialTextFields, which fills slots numbered from 1.
		getProxy().getWebUtilityManager().countElementsByQuerySelector(getPresenterEventBus(), "[location^='initial']");
	}

	/**
	 * Order matters: the layout must exist and be added before the forms are built and the slots
	 * filled, because createFormLayout writes straight into customLayout.
	 */
	@Override
	public void init(String css, InputStream inputStream, MPogodbe contract, List<VMVzorciPs> samples, ContractQuoteAcceptanceData contractQuoteAcceptanceData,
			boolean useNativeComponents, boolean removeApplicationCss, Map<String, ListDataSource<?>> dataSourceMap) {
		this.useNativeComponents = useNativeComponents;
		// Removing the application stylesheets and setting the white background are exclusive; the
		// white style is skipped when there is no current UI.
		if(removeApplicationCss) {
			getProxy().getWebUtilityManager().removeApplicationCssStyles();
		}else if(Objects.nonNull(UI.getCurrent()))
			UI.getCurrent().setStyleName("background-color-white");
		// Blank or null CSS adds nothing to the page styles.
		if(StringUtils.isNotBlank(css))
			Page.getCurrent().getStyles().add(css);
		customLayout = createCustomLayout(inputStream);
		addComponent(customLayout);
		initFormsAndFieldCreators(contract, contractQuoteAcceptanceData, dataSourceMap);
		createFormLayout(samples);
	}

	/**
	 * Parses the template stream into slots; on an IOException the stack trace is printed and null
	 * is returned instead of a layout.
	 */
	private CustomLayout createCustomLayout(InputStream inputStream) {
		try {
			customLayout = new CustomLayout(inputStream);
			customLayout.addStyleName("mm-custom-layout");
			return customLayout;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Each form gets its own FieldCreator with the shared data-source map, and both receive the
	 * same native-component switches so created fields match the casts used later.
	 */
	private void initFormsAndFieldCreators(MPogodbe contract, ContractQuoteAcceptanceData contractQuoteAcceptanceData, Map<String, ListDataSource<?>> dataSourceMap) {
		contractForm = getProxy().getWebUtilityManager().createFormForBean(MPogodbe.class, contract);
		contractFieldCreator = new FieldCreator<MPogodbe>(MPogodbe.class, contractForm, dataSourceMap, getPresenterEventBus(),
				contract, getProxy().getFieldCreatorProxyData());
		contractFieldCreator.setUseNativeSelectInsteadOfComboBox(useNativeComponents);
		contractFieldCreator.setUseNormalCheckboxInsteadOfCustom(useNativeComponents);
		
		contractQuoteAcceptanceDataForm = getProxy().getWebUtilityManager().createFormForBean(ContractQuoteAcceptanceData.class, contractQuoteAcceptanceData);
		contractQuoteAcceptanceFieldCreator = new FieldCreator<ContractQuoteAcceptanceData>(ContractQuoteAcceptanceData.class, contractQuoteAcceptanceDataForm, dataSourceMap,
				getPresenterEventBus(), contractQuoteAcceptanceData, getProxy().getFieldCreatorProxyData());
		contractQuoteAcceptanceFieldCreator.setUseNativeSelectInsteadOfComboBox(useNativeComponents);
		contractQuoteAcceptanceFieldCreator.setUseNormalCheckboxInsteadOfCustom(useNativeComponents);
	}

	/**
	 * Each component is created from a property of the quote-acceptance data and put into the
	 * template slot named by the matching WebPageTag, so a slot missing from the template leaves
	 * that component unshown.
	 */
	private void createFormLayout(List<VMVzorciPs> samples) {
		Component powerSimpleField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("powerSimple");
		Component powerField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("power");
		Component parkingField= contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("parking");
		Component dockBoxRentalField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("dockBoxRental");
		Component waterSimpleField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("waterSimple");
		Component waterField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("water");
		Component loyaltyProgramField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("loyaltyProgram");
		Component loyaltyTextAlertField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("loyaltyTextAlert");
		Component loyaltyOptOutField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("loyaltyOptOut");
		// Each upload has its own IndependentWindowManager over the proxy's window manager and its
		// own id; the caption set here is the default that setBoatInsuranceUploadButtonCaption and
		// setBoatLicenseUploadButtonCaption can later replace.
		boatInsuranceUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL,
				new IndependentWindowManager(getProxy().getWindowManager()), "BOAT_INSURANCE_UPLOAD_ID");
		boatInsuranceUploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_V"));
		boatLicenseUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL,
				new IndependentWindowManager(getProxy().getWindowManager()), "BOAT_LICENSE_UPLOAD_ID");
		boatLicenseUploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_V"));
		
		Component commentField = contractQuoteAcceptanceFieldCreator.createComponentByPropertyID("comment");
		
		// The two upload components are not in this list, so they keep their own caption and size.
		removeCaptionAndSizeOnComponents(powerSimpleField, powerField, parkingField, dockBoxRentalField, waterSimpleField,
				waterField, loyaltyProgramField, loyaltyTextAlertField, loyaltyOptOutField, commentField);
		
		customLayout.addComponent(powerSimpleField, ContractQuoteAcceptanceData.WebPageTag.POWER_SIMPLE.getName());
		customLayout.addComponent(powerField, ContractQuoteAcceptanceData.WebPageTag.POWER.getName());
		customLayout.addComponent(parkingField, ContractQuoteAcceptanceData.WebPageTag.PARKING.getName());
		customLayout.addComponent(dockBoxRentalField, ContractQuoteAcceptanceData.WebPageTag.DOCK_BOX_RENTAL.getName());
		customLayout.addComponent(waterSimpleField, ContractQuoteAcceptanceData.WebPageTag.WATER_SIMPLE.getName());
		customLayout.addComponent(waterField, ContractQuoteAcceptanceData.WebPageTag.WATER.getName());
		customLayout.addComponent(loyaltyProgramField, ContractQuoteAcceptanceData.WebPageTag.LOYALTY_PROGRAM.getName());
		customLayout.addComponent(loyaltyTextAlertField, ContractQuoteAcceptanceData.WebPageTag.LOYALTY_TEXT_ALERT.getName());
		customLayout.addComponent(loyaltyOptOutField, ContractQuoteAcceptanceData.WebPageTag.LOYALTY_OPT_OUT.getName());
		
		customLayout.addComponent(boatInsuranceUploadComponent, ContractQuoteAcceptanceData.WebPageTag.BOAT_INSURANCE_DOCUMENT.getName());
		customLayout.addComponent(boatLicenseUploadComponent, ContractQuoteAcceptanceData.WebPageTag.BOAT_LICENSE_DOCUMENT.getName());
		
		customLayout.addComponent(commentField, ContractQuoteAcceptanceData.WebPageTag.COMMENT.getName());
		
		customLayout.addComponent(getSampleSelectionLayout(samples), ContractQuoteAcceptanceData.WebPageTag.SAMPLES.getName());
		
		customLayout.addComponent(getFinishButton(), ContractQuoteAcceptanceData.WebPageTag.FINISH.getName());
		customLayout.addComponent(getSignatureButton(), ContractQuoteAcceptanceData.WebPageTag.SIGNATURE.getName());
	}

	/**
	 * An empty sample list gives an empty layout, still placed in the SAMPLES slot.
	 */
	private VerticalLayout getSampleSelectionLayout(List<VMVzorciPs> samples) {
		VerticalLayout samplesLayout = new VerticalLayout();
		samplesLayout.setSpacing(true);
		
		for(VMVzorciPs sample : samples) {
			samplesLayout.addComponent(getRowLayoutFromSample(sample));
		}
		return samplesLayout;
	}

	/**
	 * Each row binds its own checkbox to that sample's "selected" property, so ticking it writes
	 * to that sample bean only.
	 */
	private HorizontalLayout getRowLayoutFromSample(VMVzorciPs sample) {
		FieldCreator<VMVzorciPs> sampleFieldCreator = getSampleFieldCreator(sample);
		Component selectedField = sampleFieldCreator.createComponentByPropertyID("selected");
		selectedField.setCaption(null);
		selectedField.setWidth(20, Sizeable.Unit.POINTS);
		
		// Uses the custom text unless it is blank; for example a custom text of "  " falls back to
		// getNnstomarOpis.
		String customText = StringUtils.isNotBlank(sample.getCustomText()) ? sample.getCustomText() : sample.getNnstomarOpis();
		Label customTextLabel = new Label(customText);
		
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.addComponents(selectedField, customTextLabel);
		return rowLayout;
	}

	/**
	 * Built per sample with no data-source map, and always with a plain checkbox whatever
	 * useNativeComponents says.
	 */
	private FieldCreator<VMVzorciPs> getSampleFieldCreator(VMVzorciPs sample) {
		BeanFieldGroup<VMVzorciPs> sampleForm = getProxy().getWebUtilityManager().createFormForBean(VMVzorciPs.class, sample);
		FieldCreator<VMVzorciPs> sampleFieldCreator = new FieldCreator<VMVzorciPs>(VMVzorciPs.class, sampleForm, null, getPresenterEventBus(),
				sample, getProxy().getFieldCreatorProxyData());
		sampleFieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
		return sampleFieldCreator;
	}

	private Button getFinishButton() {
		// The finish button carries ContractQuoteAcceptEvent(true) and the signature button the
		// same event with false, which is what tells the two actions apart.
		Object event = new ContractEvents.ContractQuoteAcceptEvent(true);
		Button finishButton = null;
		if(useNativeComponents){
			finishButton = new NormalNativeButton(getPresenterEventBus(), event);			
		}else {
			finishButton = new NormalButton(getPresenterEventBus(), event);		
		}
		finishButton.setCaption(getProxy().getTranslation("FINISH_V"));
		return finishButton;
	}

	private Button getSignatureButton() {
		Object event = new ContractEvents.ContractQuoteAcceptEvent(false);
		Button signatureButton = null;
		if(useNativeComponents){
			signatureButton = new NormalNativeButton(getPresenterEventBus(), event);			
		}else {
			signatureButton = new NormalButton(getPresenterEventBus(), event);		
		}
		signatureButton.setCaption(getProxy().getTranslation("SIGNATURE_NS"));
		return signatureButton;
	}

	private void removeCaptionAndSizeOnComponents(Component... components) {
		for(Component component : components) {
			removeCaptionAndSizeOnComponent(component);
		}
	}

	/**
	 * A CustomCheckBox also has its label value cleared; every component then loses its caption
	 * and fixed size so it takes its natural size in the template slot.
	 */
	private void removeCaptionAndSizeOnComponent(Component component) {
		if(component.getClass().isAssignableFrom(CustomCheckBox.class)) {
			((CustomCheckBox) component).setLabelValue(null);
		}
		component.setCaption(null);
		component.setSizeUndefined();
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void showWarning(String warning) {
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
	public void createInitialTextFields(int numberOfTextFields) {
		initialTextFields = new ArrayList<>(numberOfTextFields);
		for(int i = 1; i <= numberOfTextFields; i++) {
			TextField initialTextField = new TextField();
			initialTextFields.add(initialTextField);
			customLayout.addComponent(initialTextField, ContractQuoteAcceptanceData.WebPageTag.INITIAL.getName() + "_" + i);
		}
	}

	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}

	@Override
	public void showPageContent(String htmlContent) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(htmlContent);
	}

	@Override
	public void hideLayoutById(String id) {
		getProxy().getWebUtilityManager().hideComponentById(id);
	}
	
	@Override
	public void showLayoutById(String id) {
		getProxy().getWebUtilityManager().showComponentById(id);
	}
	
	@Override
	public void setBoatInsuranceUploadButtonCaption(String caption) {
		boatInsuranceUploadComponent.setButtonCaption(caption);
	}
	
	@Override
	public void setBoatLicenseUploadButtonCaption(String caption) {
		boatLicenseUploadComponent.setButtonCaption(caption);
	}
	
	/**
	 * Enable and visibility changes apply to contract fields only; an id without a bound field in
	 * contractForm is not handled here.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		contractForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		contractForm.getField(id).setVisible(visible);
	}

	/**
	 * The field under this id must be a TextField; setConvertedValue runs the value through the
	 * field's converter to the presentation value.
	 */
	@Override
	public void setTextFieldConvertedValueByIdForQuote(String id, Object val) {
		((TextField) contractQuoteAcceptanceDataForm.getField(id)).setConvertedValue(val);
	}

	@Override
	public void selectComboBoxValueByIdForQuote(String id, Object val) {
		// The cast follows useNativeComponents because the field creator built a native select
		// when it was true and a combo box otherwise.
		if (useNativeComponents) {
			((BasicNativeSelect<?>) contractQuoteAcceptanceDataForm.getField(id)).selectValueById(val);
		} else {
			((BasicComboBox<?>) contractQuoteAcceptanceDataForm.getField(id)).selectValueById(val);
		}
	}

	/**
	 * The field must be a CheckBox for this cast to hold.
	 */
	@Override
	public void setCheckboxValueByIdForQuote(String id, Boolean val) {
		((CheckBox) contractQuoteAcceptanceDataForm.getField(id)).setValue(val);
	}

	/**
	 * Values come back in slot order 1 to n, one per initials field, and the result is null when
	 * createInitialTextFields was never called.
	 */
	@Override
	public List<String> getInitials() {
		return Objects.nonNull(initialTextFields) ? initialTextFields.stream().map(tf -> {
			return tf.getValue();
		}).collect(Collectors.toList()) : null;
	}
	
}
