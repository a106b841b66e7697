/*
 * Builds the window for changing a vessel's owner. It has a Vaadin form bound to a
 * ChangeVesselOwnerData bean, and a FieldCreator makes every field through that form. The
 * presenter must call init first, which creates the form, the field creator, and the bordered main
 * layout holding the owner row. Each add*Layout call then appends an empty section, and the
 * matching add*OptionField call puts a captioned field into that section, so the section must
 * exist before its field is added. The value setters, the getter and the enable/required methods
 * find the bound fields through the form by property name and cast each one to the type it is
 * expected to have. Messages, closing and the owner manager view are handed to the proxy's
 * managers along with the presenter event bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.themes.ValoTheme;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window where the user picks a vessel's new owner and, per area, an option code. The presenter
 * builds the content in steps: init, then any mix of the add*Layout/add*OptionField calls.
 */
public class VesselChangeOwnerViewImpl extends BaseViewWindowImpl implements VesselChangeOwnerView {

	/**
	 * The form is bound to the bean passed to init and stays null until init runs, so every field
	 * accessor below needs init to be called first.
	 */
	private BeanFieldGroup<ChangeVesselOwnerData> changeVesselOwnerForm;
	/**
	 * Fields made here are bound into the form, so a component created for a property id can later
	 * be reached with getField under the same id. A property whose field was never created is not
	 * in the form, and its accessor then gets null.
	 */
	private FieldCreator<ChangeVesselOwnerData> changeVesselOwnerFieldCreator;

	private VerticalLayout mainContentLayout;
	/**
	 * Each section stays null until its add*Layout call. Calling the matching option field method
	 * earlier throws a NullPointerException. Calling add*Layout again replaces the reference, so
	 * later fields go into the newest section while the older one stays in the main layout.
	 */
	private VerticalLayout currentContractLayout;
	private VerticalLayout futureContractLayout;
	private VerticalLayout offerLayout;
	private VerticalLayout workOrderLayout;
	private VerticalLayout serviceLayout;
	private VerticalLayout attachmentLayout;

	public VesselChangeOwnerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ChangeVesselOwnerData changeVesselOwnerData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because the owner row built
		// there creates the newOwnerName field through the creator.
		initFormsAndFieldCreators(changeVesselOwnerData, dataSourceMap);
		initLayout();
	}

	/**
	 * The form binds to the given data bean, so each field made by the field creator edits that
	 * bean's property of the same name.
	 */
	private void initFormsAndFieldCreators(ChangeVesselOwnerData changeVesselOwnerData, Map<String, ListDataSource<?>> dataSourceMap) {
		changeVesselOwnerForm = getProxy().getWebUtilityManager().createFormForBean(ChangeVesselOwnerData.class, changeVesselOwnerData);
		changeVesselOwnerFieldCreator = new FieldCreator<>(ChangeVesselOwnerData.class, changeVesselOwnerForm, dataSourceMap,
				getPresenterEventBus(), changeVesselOwnerData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * The owner row goes into the bordered main layout first, so the sections added later appear
	 * below it. The common buttons go straight into the window layout, so they stay after the
	 * border.
	 */
	private void initLayout() {
		mainContentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());

		getLayout().addComponent(mainContentLayout);

		mainContentLayout.addComponents(getOwnerLayout());

		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(commonButtonsLayout);
	}

	/**
	 * Builds the new-owner name field with a link-styled search button. Clicking the button posts
	 * ShowOwnerViewEvent on the presenter bus.
	 */
	private HorizontalLayout getOwnerLayout() {
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);

		// Creating the field through the creator registers it in the form under "newOwnerName",
		// which is the entry the name setter, getter, enable and required methods look up later.
		Component newOwnerNameField = changeVesselOwnerFieldCreator.createComponentByPropertyID("newOwnerName");
		newOwnerNameField.setWidth(280F, Sizeable.Unit.POINTS);

		SearchButton ownerSearchButton = new SearchButton(getPresenterEventBus(), null, new OwnerEvents.ShowOwnerViewEvent(), false);
		ownerSearchButton.addStyleName(ValoTheme.BUTTON_LINK);
		// A 16 pt height keeps the link button no taller than the text field, so the bottom
		// alignment below lines it up with the field's input.
		ownerSearchButton.setHeight(16, Sizeable.Unit.POINTS);

		ownerLayout.addComponents(newOwnerNameField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * HTML content mode makes the hr tag render as a rule rather than as literal text. The 100%
	 * width stretches it across the main layout, below whatever was added before it.
	 */
	@Override
	public void addSeparator() {
		Label separator = new Label("<hr />", ContentMode.HTML);
		separator.setWidth(100, Sizeable.Unit.PERCENTAGE);
		mainContentLayout.addComponent(separator);
	}

	/**
	 * Every section is a spaced vertical layout appended to the main layout, so sections and
	 * separators appear in the order the presenter calls these methods.
	 */
	@Override
	public void addCurrentContractLayout() {
		currentContractLayout = new VerticalLayout();
		currentContractLayout.setSpacing(true);
		mainContentLayout.addComponent(currentContractLayout);
	}

	/**
	 * This puts the field into the current contract section, so addCurrentContractLayout must run
	 * first. This field gets a 55 pt height, while the other option fields get 20 pt.
	 */
	@Override
	public void addCurrentContractOptionField(String caption) {
		Component currentContractOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("currentContractOptionCode");
		currentContractOptionCodeField.setCaption(caption);
		currentContractOptionCodeField.setWidth(300F, Sizeable.Unit.POINTS);
		currentContractOptionCodeField.setHeight(55F, Sizeable.Unit.POINTS);
		currentContractLayout.addComponent(currentContractOptionCodeField);
	}

	/**
	 * The date field also goes into the current contract section, after any option field already
	 * added there, so the call order decides whether the date appears above or below it.
	 */
	@Override
	public void addContractDateField() {
		Component contractOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("contractDate");
		contractOptionCodeField.setWidth(100F, Sizeable.Unit.POINTS);
		currentContractLayout.addComponent(contractOptionCodeField);
	}

	@Override
	public void addFutureContractLayout() {
		futureContractLayout = new VerticalLayout();
		futureContractLayout.setSpacing(true);
		mainContentLayout.addComponent(futureContractLayout);
	}

	/**
	 * This and the offer, work order, service and attachment field methods differ only in the
	 * property id and the target section. Each needs its own add*Layout call first.
	 */
	@Override
	public void addFutureContractOptionField(String caption) {
		Component futureContractOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("futureContractOptionCode");
		futureContractOptionCodeField.setCaption(caption);
		futureContractOptionCodeField.setWidth(300F, Sizeable.Unit.POINTS);
		futureContractOptionCodeField.setHeight(20F, Sizeable.Unit.POINTS);
		futureContractLayout.addComponent(futureContractOptionCodeField);
	}

	@Override
	public void addOfferLayout() {
		offerLayout = new VerticalLayout();
		offerLayout.setSpacing(true);
		mainContentLayout.addComponent(offerLayout);
	}

	@Override
	public void addOfferOptionField(String caption) {
		Component offerOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("offerOptionCode");
		offerOptionCodeField.setCaption(caption);
		offerOptionCodeField.setWidth(300F, Sizeable.Unit.POINTS);
		offerOptionCodeField.setHeight(20F, Sizeable.Unit.POINTS);
		offerLayout.addComponent(offerOptionCodeField);
	}

	@Override
	public void addWorkOrderLayout() {
		workOrderLayout = new VerticalLayout();
		workOrderLayout.setSpacing(true);
		mainContentLayout.addComponent(workOrderLayout);
	}

	@Override
	public void addWorkOrderOptionField(String caption) {
		Component workOrderOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("workOrderOptionCode");
		workOrderOptionCodeField.setCaption(caption);
		workOrderOptionCodeField.setWidth(300F, Sizeable.Unit.POINTS);
		workOrderOptionCodeField.setHeight(20F, Sizeable.Unit.POINTS);
		workOrderLayout.addComponent(workOrderOptionCodeField);
	}

	@Override
	public void addServiceLayout() {
		serviceLayout = new VerticalLayout();
		serviceLayout.setSpacing(true);
		mainContentLayout.addComponent(serviceLayout);
	}

	@Override
	public void addServiceOptionField(String caption) {
		Component serviceOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("serviceOptionCode");
		serviceOptionCodeField.setCaption(caption);
		serviceOptionCodeField.setWidth(300F, Sizeable.Unit.POINTS);
		serviceOptionCodeField.setHeight(20F, Sizeable.Unit.POINTS);
		serviceLayout.addComponent(serviceOptionCodeField);
	}

	@Override
	public void addAttachmentLayout() {
		attachmentLayout = new VerticalLayout();
		attachmentLayout.setSpacing(true);
		mainContentLayout.addComponent(attachmentLayout);
	}

	@Override
	public void addAttachmentOptionField(String caption) {
		Component attachmentOptionCodeField = changeVesselOwnerFieldCreator.createComponentByPropertyID("attachmentOptionCode");
		attachmentOptionCodeField.setCaption(caption);
		attachmentOptionCodeField.setWidth(300F, Sizeable.Unit.POINTS);
		attachmentOptionCodeField.setHeight(20F, Sizeable.Unit.POINTS);
		attachmentLayout.addComponent(attachmentOptionCodeField);
	}

	/**
	 * This needs the owner row from init. The cast holds only if the field creator made a
	 * TextField for this property.
	 */
	@Override
	public void setNewOwnerNameFieldValue(String value) {
		((TextField) changeVesselOwnerForm.getField("newOwnerName")).setValue(value);
	}

	/**
	 * The option code setters work only after the matching add*OptionField call, because getField
	 * returns null until the field is bound. The cast also requires that field to be a
	 * BasicOptionGroup.
	 */
	@Override
	public void setCurrentContractOptionCodeFieldValue(Long value) {
		((BasicOptionGroup) changeVesselOwnerForm.getField("currentContractOptionCode")).selectValueById(value);
	}

	/**
	 * The value goes through the field's converter instead of setValue, because the DateField
	 * holds its own value type. The LocalDate must therefore convert to that type.
	 */
	@Override
	public void setContractDateFieldValue(LocalDate value) {
		((DateField) changeVesselOwnerForm.getField("contractDate")).setConvertedValue(value);
	}

	@Override
	public void setFutureOptionCodeFieldValue(Long value) {
		((BasicOptionGroup) changeVesselOwnerForm.getField("futureContractOptionCode")).selectValueById(value);
	}

	@Override
	public void setOfferOptionCodeFieldValue(Long value) {
		((BasicOptionGroup) changeVesselOwnerForm.getField("offerOptionCode")).selectValueById(value);
	}

	@Override
	public void setWorkOrderOptionCodeFieldValue(Long value) {
		((BasicOptionGroup) changeVesselOwnerForm.getField("workOrderOptionCode")).selectValueById(value);
	}

	@Override
	public void setServiceOptionCodeFieldValue(Long value) {
		((BasicOptionGroup) changeVesselOwnerForm.getField("serviceOptionCode")).selectValueById(value);
	}

	@Override
	public void setAttachmentOptionCodeFieldValue(Long value) {
		((BasicOptionGroup) changeVesselOwnerForm.getField("attachmentOptionCode")).selectValueById(value);
	}

	/**
	 * This reads the value currently shown in the text field, not a value read back from the bound
	 * bean.
	 */
	@Override
	public String getNewOwnerNameFieldValue() {
		return ((TextField) changeVesselOwnerForm.getField("newOwnerName")).getValue();
	}

	@Override
	public void setNewOwnerNameFieldEnabled(boolean enabled) {
		changeVesselOwnerForm.getField("newOwnerName").setEnabled(enabled);
	}

	/**
	 * The marking is applied to the bound field instance, so it only affects the name field made
	 * during init.
	 */
	@Override
	public void setNewOwnerNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(changeVesselOwnerForm.getField("newOwnerName"));
	}

	/**
	 * The owner manager view is opened with this view's presenter event bus. The presenter of that
	 * view is returned to the caller.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData,
				kupciFormData, closeViewAfterOwnerInsert, false, null, null, false);
	}

}
