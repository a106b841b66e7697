/*
 * Mobile screen for editing one MStoritve service record together with the enota field of a
 * related MNnstomar record, acting as a passive view that a presenter drives through the
 * ServiceFormView interface. The constructor places the shared action buttons on the right. init
 * must run next: it builds two bean-bound forms and stacks their fields and the action buttons in
 * one vertical group. After that, the presenter toggles enabled and visible flags, pushes values
 * and option lists into fields looked up by property ID, and opens dialogs and other screens
 * through the proxy's managers. Date changes, comment typing and button presses go the other way
 * as events on the presenter event bus, and many interface methods have empty bodies that change
 * nothing here.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;
import si.galsavo.mmweb.views.service.ServiceFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Holds all its state in the two forms, their field creators and the button fields; none of them
 * except commonButtonsLayout exist until init has run.
 */
public class ServiceFormViewImplMobile extends BaseViewNavigationImplMobile implements ServiceFormView {
	
	/**
	 * Form bound to the service bean. Nearly every setter below fetches a field from here by
	 * property ID, so calling a setter before init fails with a NullPointerException.
	 */
	private BeanFieldGroup<MStoritve> mStoritveForm;
	/**
	 * Creates the service form's components by property ID. The setters assume that getField on
	 * the form returns the same components this creator put into the layout.
	 */
	private FieldCreatorMobile<MStoritve> mStoritveFieldCreator;
	/**
	 * Second form, bound to the MNnstomar bean. Only its enota field is shown, and
	 * setCurrentMNnstomarDataSource rebinds it to another bean.
	 */
	private BeanFieldGroup<MNnstomar> mNnstomarForm;
	private FieldCreatorMobile<MNnstomar> mNnstomarFieldCreator;

	/**
	 * One vertical group holding every field and action button in display order; initLayout
	 * attaches it to the base layout as its last step.
	 */
	private VerticalComponentGroup contentLayout;
	/**
	 * Shared action buttons shown on the right of the view. They are created in the constructor,
	 * so setConfirmButtonVisible works even before init.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	/**
	 * Opens the owner search for the payer. Like the other button fields below, it stays null
	 * until initLayout runs.
	 */
	private NormalButton payerSearchButton;
	private NormalButton calculatePriceFromWorkersButton;
	private TableButton workersButton;
	private ReversalButton reversalButton;
	private EditButton serviceSignatureButton;
	
	/**
	 * Wires only the right-side buttons. The forms and content are built later by init, once the
	 * beans and data sources are available.
	 */
	public ServiceFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		this.commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Order matters: the forms and creators must exist before initLayout asks the creators for
	 * components. Each call to init builds a new content group and appends it to the layout again.
	 */
	@Override
	public void init(MStoritve mStoritve, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mStoritve, currentMNnstomar, dataSourceMap);
		initLayout();
	}
	
	/**
	 * Both creators share one dataSourceMap and the presenter event bus. Each creator is given the
	 * same bean that its form is bound to.
	 */
	private void initFormsAndFieldCreators(MStoritve mStoritve, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		this.mStoritveForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, mStoritve);
		this.mStoritveFieldCreator = new FieldCreatorMobile<MStoritve>(MStoritve.class, mStoritveForm,
				dataSourceMap, getPresenterEventBus(), mStoritve, getProxy().getFieldCreatorProxyData());
		this.mNnstomarForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomar.class, currentMNnstomar);
		this.mNnstomarFieldCreator = new FieldCreatorMobile<MNnstomar>(MNnstomar.class, mNnstomarForm,
				dataSourceMap, getPresenterEventBus(), currentMNnstomar, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		contentLayout = new VerticalComponentGroup();
        // Full width, so each row spans the screen.
        contentLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
        
        // Components are created here and added in one call below. The order of the addComponents
        // arguments sets the on-screen order, not the order of these lines. For example, enota
        // from the second form sits between serviceTime and kolicina.
        Component nnstomarFilterField = mStoritveFieldCreator.createComponentByPropertyID("nnstomarFilter");
        Component storitevField = mStoritveFieldCreator.createComponentByPropertyID("storitev");
        Component katField = mStoritveFieldCreator.createComponentByPropertyID("kat");
        Component timekatField = mStoritveFieldCreator.createComponentByPropertyID("timekat");
        // The cast requires the creator to return a DateField for datumOd, otherwise it throws
        // ClassCastException. The listener reports each value change of the start date to the
        // presenter bus.
        DateField datumOdField = (DateField) mStoritveFieldCreator.createComponentByPropertyID("datumOd");
        datumOdField.addValueChangeListener(datumOdChangeListener);
        Component numberOfDaysField = mStoritveFieldCreator.createComponentByPropertyID("numberOfDays");
        // Same cast rule and reporting as datumOd, for the end date.
        DateField datumDoField = (DateField) mStoritveFieldCreator.createComponentByPropertyID("datumDo");
        datumDoField.addValueChangeListener(datumDoChangeListener);
        Component serviceTimeField = mStoritveFieldCreator.createComponentByPropertyID("serviceTime");
        // Taken from the MNnstomar creator rather than the service creator, so its setters use
        // mNnstomarForm.
        Component currentMNnstomarEnotaField = mNnstomarFieldCreator.createComponentByPropertyID("enota");
        Component kolicinaField = mStoritveFieldCreator.createComponentByPropertyID("kolicina");
        Component kolicinaInstrField = mStoritveFieldCreator.createComponentByPropertyID("kolicinaInstr");
        Component popustField = mStoritveFieldCreator.createComponentByPropertyID("popust");
        Component popustBrutoDomacaValutaField = mStoritveFieldCreator.createComponentByPropertyID("popustBrutoDomacaValuta");
        Component popustByUnitField = mStoritveFieldCreator.createComponentByPropertyID("discountByUnit");
        Component popustByUnit1Field = mStoritveFieldCreator.createComponentByPropertyID("discountByUnit1");
        // Appends a space and a digit to the creator's caption: a caption X becomes X 1 here and X
        // 2 for discountByUnit2. If the creator set no caption, Java string concatenation yields
        // the text null 1.
        popustByUnit1Field.setCaption(popustByUnit1Field.getCaption() + " 1");
        Component popustByUnit2Field = mStoritveFieldCreator.createComponentByPropertyID("discountByUnit2");
        popustByUnit2Field.setCaption(popustByUnit2Field.getCaption() + " 2");
        Component completeField = mStoritveFieldCreator.createComponentByPropertyID("complete");
        Component netoCenaField = mStoritveFieldCreator.createComponentByPropertyID("netoCena");
        Component brutoCenaField = mStoritveFieldCreator.createComponentByPropertyID("brutoCena");
        Component netoCenaFinalField = mStoritveFieldCreator.createComponentByPropertyID("netoCenaFinal");
        Component brutoCenaFinalField = mStoritveFieldCreator.createComponentByPropertyID("brutoCenaFinal");
        Component autoField = mStoritveFieldCreator.createComponentByPropertyID("auto");
        Component payerField = mStoritveFieldCreator.createComponentByPropertyID("payer");
        // Placed directly after the payer field in the layout. Pressing it posts an owner search
        // event carrying the sender ID PAYER_SEARCH_ID on the presenter bus.
        payerSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_PAYER"),
        		new OwnerEvents.ShowOwnerSearchViewEvent("PAYER_SEARCH_ID"));
        payerSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
    	Component idPrivezField = mStoritveFieldCreator.createComponentByPropertyID("idPrivez");
        Component dodatnaStoritevField = mStoritveFieldCreator.createComponentByPropertyID("dodatnaStoritev");
        Component ownerSignatureDateField = mStoritveFieldCreator.createComponentByPropertyID("ownerSignatureDate");
        Component workersChargeableField = mStoritveFieldCreator.createComponentByPropertyID("workersChargeable");
        Component komentarField = mStoritveFieldCreator.createComponentByPropertyID("komentar");
        // The three comment areas are all full width with a fixed height of 40 points.
        komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
        komentarField.setHeight(40, Sizeable.Unit.POINTS);
        TextArea userCommentField = (TextArea) mStoritveFieldCreator.createComponentByPropertyID("userComment");
        // Text change events fire while the user types. The 50 ms timeout controls how soon after
        // a pause the client sends them, so the presenter sees the text before the field value is
        // committed.
        userCommentField.setTextChangeTimeout(50);
        userCommentField.addTextChangeListener(userCommentChangeListener);
        userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
        userCommentField.setHeight(40, Sizeable.Unit.POINTS);
        Component serviceCommentField = mStoritveFieldCreator.createComponentByPropertyID("serviceComment");
        serviceCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
        serviceCommentField.setHeight(40, Sizeable.Unit.POINTS);
        
        // Fixes the display order of the form. The buttons that addButtons appends follow after
        // these fields.
        contentLayout.addComponents(nnstomarFilterField, storitevField, katField, timekatField, 
        		datumOdField, numberOfDaysField, datumDoField, serviceTimeField, currentMNnstomarEnotaField, 
        		kolicinaField, kolicinaInstrField, completeField, popustField, popustBrutoDomacaValutaField, 
        		popustByUnitField, popustByUnit1Field, popustByUnit2Field,
        		netoCenaField, brutoCenaField, netoCenaFinalField, brutoCenaFinalField, autoField, 
        		payerField, payerSearchButton, idPrivezField,
        		dodatnaStoritevField, ownerSignatureDateField, workersChargeableField,
        		komentarField, userCommentField, serviceCommentField);
        // Must run after contentLayout has been created, because addButtons appends its buttons
        // into it.
        addButtons();
        
        getLayout().addComponent(contentLayout);
	}
	
	/**
	 * Assigned when the instance is constructed, so it exists before initLayout registers it. It
	 * also fires when the presenter calls setDatumOdFieldValue and the value actually changes, so
	 * a presenter update posts FormFieldValueChangedEvent for datumOd back onto the bus.
	 */
	private Property.ValueChangeListener datumOdChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datumOd"));
		}
	};
	
	/**
	 * Mirrors the datumOd listener, posting the property ID datumDo. Updates made through
	 * setDatumDoFieldValue also reach it when the value changes.
	 */
	private Property.ValueChangeListener datumDoChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datumDo"));
		}
	};
	
	/**
	 * Posts the live text from the event rather than the field's value. While the user is typing,
	 * the field's own value may still hold the old text.
	 */
	private FieldEvents.TextChangeListener userCommentChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("userComment", event.getText()));
		}
	};
	
	/**
	 * Each button posts its own event on the presenter bus when pressed. The buttons are kept in
	 * fields so the presenter can later toggle them through the setters.
	 */
	private void addButtons() {
		calculatePriceFromWorkersButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALCULATE_PRICE_FROM_WORK"),
				new ServiceEvents.CalculatePriceFromWorkersEvent());
		calculatePriceFromWorkersButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		workersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("WORKER_NP"), false, 
				new WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent());
		workersButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		reversalButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), false, 
				new ServiceEvents.ReverseServiceEvent());
		reversalButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		serviceSignatureButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"), false, 
				new ServiceEvents.AddServiceSignatureEvent());
		serviceSignatureButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
        
        // Appended after all form fields, in this order.
        contentLayout.addComponents(calculatePriceFromWorkersButton, workersButton, reversalButton, serviceSignatureButton);
	}

	/**
	 * Dialogs go through the mobile window manager. Warning, error and question calls pass the
	 * presenter bus; a plain notification does not.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// Passes senderId on together with the question text and the presenter bus.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	/**
	 * Closing is a back navigation, the same call that closeOwnerSearchView makes.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * Empty: the mobile layout is a single vertical group with no tabs, so any index is ignored.
	 */
	@Override
	public void selectTabByIndex(int index) {
	}

	@Override
	public void sendEventWithDelay(Object event, int timeoutMillis) {
		// The web utility manager receives the presenter bus and posts the event on it after
		// timeoutMillis.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, timeoutMillis);
	}

	@Override
	public void setServiceTitle(String caption) {
		// Builds a new label on every call, so calling this twice shows two titles. The label goes
		// into the base layout, outside contentLayout.
		Label serviceTitleLabel = new Label(caption);
		// HTML content mode makes any markup in caption render as formatting instead of literal
		// text.
		serviceTitleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, serviceTitleLabel);
		getLayout().addComponent(serviceTitleLabel);
	}

	@Override
	public void setStoritevFieldInputRequired() {
		// Marks storitev as required through the web utility manager rather than through the field
		// itself.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mStoritveForm.getField("storitev"));
	}

	@Override
	public void setNumberOfDaysFieldCaption(String caption) {
		// Replaces the caption set by the creator entirely; it does not add a suffix to it.
		mStoritveForm.getField("numberOfDays").setCaption(caption);
	}

	@Override
	public void setServiceSignatureButtonCaption(String caption) {
		// Changes only the button text; the button still posts AddServiceSignatureEvent.
		serviceSignatureButton.setCaption(caption);
	}

	@Override
	public void setNnstomarFilterFieldEnabled(boolean enabled) {
		// All enable setters follow this pattern: look up the field by property ID and set its
		// enabled flag. getField returns null for an unbound ID, so a misspelled ID throws
		// NullPointerException.
		mStoritveForm.getField("nnstomarFilter").setEnabled(enabled);
	}

	@Override
	public void setStoritevFieldEnabled(boolean enabled) {
		mStoritveForm.getField("storitev").setEnabled(enabled);
	}

	@Override
	public void setKatFieldEnabled(boolean enabled) {
		mStoritveForm.getField("kat").setEnabled(enabled);
	}

	@Override
	public void setTimekatFieldEnabled(boolean enabled) {
		mStoritveForm.getField("timekat").setEnabled(enabled);
	}

	@Override
	public void setDatumOdFieldEnabled(boolean enabled) {
		mStoritveForm.getField("datumOd").setEnabled(enabled);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		mStoritveForm.getField("numberOfDays").setEnabled(enabled);
	}

	@Override
	public void setDatumDoFieldEnabled(boolean enabled) {
		mStoritveForm.getField("datumDo").setEnabled(enabled);
	}

	@Override
	public void setCasOdFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setCasDoFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setServiceTimeFieldEnabled(boolean enabled) {
		mStoritveForm.getField("serviceTime").setEnabled(enabled);
	}

	@Override
	public void setCurrentMNnstomarEnotaFieldEnabled(boolean enabled) {
		// Uses mNnstomarForm because enota is bound to the MNnstomar bean.
		mNnstomarForm.getField("enota").setEnabled(enabled);
	}

	@Override
	public void setKolicinaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("kolicina").setEnabled(enabled);
	}

	@Override
	public void setKolicinaInstrFieldEnabled(boolean enabled) {
		mStoritveForm.getField("kolicinaInstr").setEnabled(enabled);
	}

	@Override
	public void setPopustFieldEnabled(boolean enabled) {
		mStoritveForm.getField("popust").setEnabled(enabled);
	}

	@Override
	public void setCompleteFieldEnabled(boolean enabled) {
		mStoritveForm.getField("complete").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("netoCena").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("brutoCena").setEnabled(enabled);
	}

	@Override
	public void setPriceSearchButtonEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setAutoFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setBrutoCenaUnitFinalFieldEnabled(boolean enabled) {
		//only in desktop		
	}

	@Override
	public void setNetoCenaUnitFinalFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setNetoCenaFinalFieldEnabled(boolean enabled) {
		mStoritveForm.getField("netoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaFinalFieldEnabled(boolean enabled) {
		mStoritveForm.getField("brutoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setPayerFieldEnabled(boolean enabled) {
		mStoritveForm.getField("payer").setEnabled(enabled);
	}

	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		// The payer search button is a separate component from the payer field. Disabling the
		// field leaves the button active unless this setter is also called.
		payerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setIdPrivezFieldEnabled(boolean enabled) {
		mStoritveForm.getField("idPrivez").setEnabled(enabled);
	}

	@Override
	public void setLeaseOwnerFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setLeaseOwnerSearchButtonEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setSubleasePaymentFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setDodatnaStoritevFieldEnabled(boolean enabled) {
		mStoritveForm.getField("dodatnaStoritev").setEnabled(enabled);
	}

	@Override
	public void setCalculatingFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setWorkersChargeableFieldEnabled(boolean enabled) {
		mStoritveForm.getField("workersChargeable").setEnabled(enabled);
	}

	@Override
	public void setCalculatePriceFromWorkersButtonEnabled(boolean enabled) {
		// Touches only the button; the workersChargeable field has its own setter.
		calculatePriceFromWorkersButton.setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		mStoritveForm.getField("komentar").setEnabled(enabled);
	}
	
	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		mStoritveForm.getField("userComment").setEnabled(enabled);
	}

	@Override
	public void setServiceCommentFieldEnabled(boolean enabled) {
		mStoritveForm.getField("serviceComment").setEnabled(enabled);
	}

	@Override
	public void setProvizijaFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setIdDavekFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setDavekFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setPopust1FieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setPopust2FieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldEnabled(boolean enabled) {
		//only in desktop
	}
	
	@Override
	public void setNamenpFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setNamenp1FieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setNamenp2FieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setNetoTujaCenaFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setBrutoTujaCenaFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setOwnerSignatureDateFieldEnabled(boolean enabled) {
		mStoritveForm.getField("ownerSignatureDate").setEnabled(enabled);
	}

	@Override
	public void setDiscountByUnitFieldEnabled(boolean enabled) {
		mStoritveForm.getField("discountByUnit").setEnabled(enabled);
	}

	@Override
	public void setDiscountByUnit1FieldEnabled(boolean enabled) {
		mStoritveForm.getField("discountByUnit1").setEnabled(enabled);
	}

	@Override
	public void setDiscountByUnit2FieldEnabled(boolean enabled) {
		mStoritveForm.getField("discountByUnit2").setEnabled(enabled);
	}

	@Override
	public void setServiceCostFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setProfitCenterFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setSortFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setDomacaValutaFieldEnabled(boolean enabled) {
		//only in desktop
	}

	@Override
	public void setEnotaFieldVisible(boolean visible) {
		// Visibility setters follow the same lookup pattern as the enable setters. A hidden field
		// stays in contentLayout and keeps its binding; it is only not rendered.
		mNnstomarForm.getField("enota").setVisible(visible);
	}

	@Override
	public void setAutoFieldVisible(boolean visible) {
		mStoritveForm.getField("auto").setVisible(visible);;
	}

	@Override
	public void setCompleteFieldVisible(boolean visible) {
		mStoritveForm.getField("complete").setVisible(visible);
	}

	@Override
	public void setNetoCenaFieldVisible(boolean visible) {
		mStoritveForm.getField("netoCena").setVisible(visible);
	}

	@Override
	public void setBrutoCenaFieldVisible(boolean visible) {
		mStoritveForm.getField("brutoCena").setVisible(visible);
	}

	@Override
	public void setNetoCenaFinalFieldVisible(boolean visible) {
		mStoritveForm.getField("netoCenaFinal").setVisible(visible);
	}

	@Override
	public void setBrutoCenaFinalFieldVisible(boolean visible) {
		mStoritveForm.getField("brutoCenaFinal").setVisible(visible);
	}

	@Override
	public void setKolicinaInstrFieldVisible(boolean visible) {
		mStoritveForm.getField("kolicinaInstr").setVisible(visible);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldVisible(boolean visible) {
		mStoritveForm.getField("popustBrutoDomacaValuta").setVisible(visible);
	}

	@Override
	public void setServiceTimeFieldVisible(boolean visible) {
		mStoritveForm.getField("serviceTime").setVisible(visible);
	}

	@Override
	public void setWorkersChargeableFieldVisible(boolean visible) {
		mStoritveForm.getField("workersChargeable").setVisible(visible);
	}

	@Override
	public void setCalculatePriceFromWorkersButtonVisible(boolean visible) {
		// Button visibility is set on the stored button fields directly, so these calls also need
		// init to have run first.
		calculatePriceFromWorkersButton.setVisible(visible);
	}

	@Override
	public void setServiceWorkersButtonVisible(boolean visible) {
		workersButton.setVisible(visible);
	}

	@Override
	public void setIdPrivezFieldVisible(boolean visible) {
		mStoritveForm.getField("idPrivez").setVisible(visible);
	}

	@Override
	public void setLeaseOwnerFieldVisible(boolean visible) {
		//only in desktop
	}

	@Override
	public void setLeaseOwnerSearchButtonVisible(boolean visible) {
		//only in desktop
	}

	@Override
	public void setSubleasePaymentFieldVisible(boolean visible) {
		//only in desktop
	}

	@Override
	public void setCalculatingFieldVisible(boolean visible) {
		//only in desktop
	}

	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}

	@Override
	public void setServiceSignatureButtonVisible(boolean visible) {
		serviceSignatureButton.setVisible(visible);
	}

	@Override
	public void setCreateContractButtonVisible(boolean visible) {
		//only in desktop
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button lives in the shared right-side layout and is looked up there by
		// button type.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public boolean isBrutoCenaFieldEnabled() {
		// Reports the current enabled flag of brutoCena: the last value passed to
		// setBrutoCenaFieldEnabled, or the creator's initial state if that setter was never
		// called.
		return mStoritveForm.getField("brutoCena").isEnabled();
	}

	@Override
	public void setCurrentMNnstomarDataSource(MNnstomar currentMNnstomar) {
		// Rebinds the existing enota field to another bean. The component, its enabled and visible
		// flags and the layout stay as they are.
		mNnstomarForm.setItemDataSource(currentMNnstomar);
	}

	@Override
	public void setMStoritveDataSource(MStoritve mStoritve) {
		// Rebinds every service field to the new bean. The components, their listeners and their
		// enabled and visible flags are kept.
		mStoritveForm.setItemDataSource(mStoritve);
	}

	/**
	 * The cast requires the field to be a TextField. Passing the ID of a date field or a select
	 * throws ClassCastException.
	 */
	@Override
	public void focusTextFieldById(String id) {
		((TextField)mStoritveForm.getField(id)).focus();
	}

	/**
	 * Same cast rule as focusTextFieldById; selectAll highlights the whole text of the field.
	 */
	@Override
	public void selectAllTextInFieldById(String id) {
		((TextField)mStoritveForm.getField(id)).selectAll();
	}

	@Override
	public void setTimekatFieldValue(String value) {
		// Selects an item by its ID through the custom select instead of setting the bound value
		// directly.
		BasicNativeSelect timekatField = (BasicNativeSelect) mStoritveForm.getField("timekat");
		timekatField.selectValueById(value);
	}

	/**
	 * setConvertedValue runs the Date through the field's converter into its presentation value
	 * and fires datumOdChangeListener when the value changes.
	 */
	@Override
	public void setDatumOdFieldValue(Date value) {
		((DateField)mStoritveForm.getField("datumOd")).setConvertedValue(value);
	}

	@Override
	public void setDatumDoFieldValue(Date value) {
		((DateField)mStoritveForm.getField("datumDo")).setConvertedValue(value);
	}

	/**
	 * The Integer goes through the text field's converter and is shown as text; for example, 3
	 * becomes the text 3.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField)mStoritveForm.getField("numberOfDays")).setConvertedValue(value);
	}

	@Override
	public void setCasOdFieldValue(LocalDateTime value) {
		//only in desktop
	}

	@Override
	public void setCasDoFieldValue(LocalDateTime value) {
		//only in desktop
	}

	/**
	 * The String value passes through the switch's converter, which must accept String.
	 */
	@Override
	public void setAutoFieldValue(String value) {
		((BasicSwitch)mStoritveForm.getField("auto")).setConvertedValue(value);
	}

	/**
	 * Amounts are passed as model values; the text field's converter formats each one for display,
	 * and the same applies to the price and discount setters below.
	 */
	@Override
	public void setBrutoCenaFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("brutoCena")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("netoCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaFinalFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("brutoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFinalFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("netoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setKolicinaInstrFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("kolicinaInstr")).setConvertedValue(value);
	}

	@Override
	public void setPopustFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("popust")).setConvertedValue(value);
	}

	@Override
	public void setDiscountByUnitFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("discountByUnit")).setConvertedValue(value);
	}

	@Override
	public void setDiscountByUnit1FieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("discountByUnit1")).setConvertedValue(value);
	}

	@Override
	public void setDiscountByUnit2FieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("discountByUnit2")).setConvertedValue(value);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldValue(BigDecimal value) {
		((TextField)mStoritveForm.getField("popustBrutoDomacaValuta")).setConvertedValue(value);
	}

	@Override
	public void setServiceTimeFieldValue(Date value) {
		((DateField)mStoritveForm.getField("serviceTime")).setConvertedValue(value);
	}

	@Override
	public void setPopust1FieldValue(BigDecimal value) {
		//only in desktop
	}

	@Override
	public void setPopust2FieldValue(BigDecimal value) {
		//only in desktop
	}

	@Override
	public void setNamenp1FieldValue(Long value) {
		//only in desktop
	}

	@Override
	public void setNetoTujaCenaFieldValue(BigDecimal value) {
		//only in desktop
	}

	@Override
	public void setBrutoTujaCenaFieldValue(BigDecimal value) {
		//only in desktop
	}

	@Override
	public void setBrutoCenaUnitFinalFieldValue(BigDecimal value) {
		//only in desktop
	}

	@Override
	public void setNetoCenaUnitFinalFieldValue(BigDecimal value) {
		//only in desktop
	}

	/**
	 * Plain setValue: payer is already text, so no conversion takes place.
	 */
	@Override
	public void setPayerFieldValue(String value) {
		((TextField)mStoritveForm.getField("payer")).setValue(value);
	}

	@Override
	public void setLeaseOwnerFieldValue(String value) {
		//only in desktop
	}

	@Override
	public void setSubleasePaymentFieldValue(String value) {
		//only in desktop
	}

	/**
	 * komentar must be a TextArea here, unlike the TextField casts above; any other component type
	 * throws ClassCastException.
	 */
	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea)mStoritveForm.getField("komentar")).setValue(value);
	}

	@Override
	public void setIdDavekFieldValue(Long value) {
		//only in desktop
	}

	@Override
	public void setDavekFieldValue(BigDecimal value) {
		//only in desktop
	}

	/**
	 * Takes LocalDateTime, while the date setters above take Date. Without a converter that
	 * handles LocalDateTime, setConvertedValue throws a conversion exception.
	 */
	@Override
	public void setOwnerSignatureDateFieldValue(LocalDateTime value) {
		((DateField)mStoritveForm.getField("ownerSignatureDate")).setConvertedValue(value);
	}

	@Override
	public void setServiceCostFieldValue(BigDecimal value) {
		//only in desktop
	}

	@Override
	public void updateStoritevFieldData(List<MNnstomar> productList) {
		// Gives the new product list to the storitev select, with null as the second argument. The
		// select stays bound to the form.
		BasicNativeSelect storitevField = (BasicNativeSelect)mStoritveForm.getField("storitev");
		storitevField.updateContainer(productList, null);
	}

	@Override
	public void updateKatFieldData(List<MNnkateg> katList) {
		// Same pattern as updateStoritevFieldData, here for the kat select.
		BasicNativeSelect katField = (BasicNativeSelect)mStoritveForm.getField("kat");
		katField.updateContainer(katList, null);
	}

	@Override
	public void updateTimekatFieldData(List<MNnkateg> timekatList) {
		BasicNativeSelect timekatField = (BasicNativeSelect)mStoritveForm.getField("timekat");
		timekatField.updateContainer(timekatList, null);
	}

	@Override
	public void showWorkerTaskSimpleManagerView(VDelavci workerFilterData) {
		// Other screens are opened through the mobile view shower, which receives the presenter
		// bus along with the filter data.
		getProxy().getViewShowerMobile().showWorkerTaskSimpleManagerView(getPresenterEventBus(), workerFilterData);
	}

	@Override
	public void showOwnerSearchView(Kupci ownerFilterData) {
		getProxy().getViewShowerMobile().showOwnerSearchView(getPresenterEventBus(), ownerFilterData);
	}

	@Override
	public void closeOwnerSearchView() {
		// Uses the same back navigation as closeView; which screen closes depends on the current
		// navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showContractFormView(MPogodbe contract) {
		//only in desktop
	}

	@Override
	public CranePlanningPresenter showCranePlanningView(VNajave najaveFilterData, VNajave craneData) {
		//only in desktop
		return null;
	}

	@Override
	public void showPriceListManagerView(VMNncenmar priceListFilterData) {		
		//only in desktop
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		// The signature and file screens are opened the same way, through the view shower with the
		// presenter bus.
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showLiveaboardFormView(Liveaboard liveaboard) {
		//only in desktop
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		// Opens another service form through the view shower, passing the presenter bus and the
		// given service.
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}
    
}
