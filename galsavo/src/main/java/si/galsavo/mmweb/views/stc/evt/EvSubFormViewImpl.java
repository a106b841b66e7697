/*
 * Shows an edit window for one ScEvSub record. init binds the bean to a Vaadin BeanFieldGroup,
 * builds its fields through FieldCreator and stacks them in one column inside a bordered grid,
 * with Cancel, Delete and Confirm buttons below. The other methods are commands a presenter issues
 * through the EvSubFormView interface: show notices, errors and yes/no dialogs, open and close an
 * owner search window, rebind the form to another bean, and drive the payer name field. init must
 * run before any method that uses form or payerCustomField, since both are null until then.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EvSubFormViewImpl extends BaseViewWindowImpl implements EvSubFormView {

	/**
	 * Binds the ScEvSub properties to the bean; created in init and rebound by setFormDataSource.
	 */
	private BeanFieldGroup<ScEvSub> form;
	private FieldCreator<ScEvSub> fieldCreator;
	/**
	 * Holds the window returned by the view shower; it stays null until
	 * showOwnerSearchExtendedManagerView runs, which is why closing checks for null.
	 */
	private Window ownerSearchExtendedManagerView;
	private GridLayout mainLayout;
	private CommonButtonsLayout commonButtons;
	private Component evTypeCombo;
	/**
	 * Wraps the payer name text field; the payer setters act on its inner text field.
	 */
	private CustomField payerCustomField;
	
	public EvSubFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScEvSub evSub, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before FieldCreator, which takes it and the same bean so the created
		// fields bind to evSub; dataSourceMap supplies the choices for list-backed properties.
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvSub.class, evSub);
		fieldCreator = new FieldCreator<>(ScEvSub.class, form, dataSourceMap, getPresenterEventBus(), evSub, getProxy().getFieldCreatorProxyData());
		// isNew decides both the flag passed for the event type combo and whether Delete is
		// enabled.
		initLayout(evSub.isNew());
	}
	
	private void initLayout(boolean isNew) {
		// An undefined size lets the window fit its grid and button row instead of keeping a fixed
		// size.
		getLayout().setSizeUndefined();
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		mainLayout.setSizeFull();
		
		// Only the event type combo gets isNew as its flag; every other field here passes true, so
		// the combo is the one field that differs between a new and an existing record.
		evTypeCombo = fieldCreator.createComponentByPropertyID("scEvType", isNew);
		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		Component minParticipantsField = fieldCreator.createComponentByPropertyID("minParticipants", true);
		Component maxParticipantsField = fieldCreator.createComponentByPropertyID("maxParticipants", true);
		Component priceField = fieldCreator.createComponentByPropertyID("price", true);
		Component priceMemberField = fieldCreator.createComponentByPropertyID("priceMember", true);
		
		/*###### Payer ###### */
		BasicTextField payerNameField = (BasicTextField) fieldCreator.createComponentByPropertyID("payerName", true);
		// The custom field wraps the name text field together with the VKupci type and the
		// presenter bus, and it is added to the layout in place of the bare text field.
		payerCustomField = new CustomField(getPresenterEventBus(), "payer", VKupci.class, payerNameField, true);
		// The width is set on the inner text field, in points, not on the wrapping custom field.
		payerNameField.setWidth(265.0F, Sizeable.Unit.POINTS);
		
		Component serviceField = fieldCreator.createComponentByPropertyID("service", true);
		Component appFormCombo = fieldCreator.createComponentByPropertyID("scAppForm", true);
		Component visibilityTypeField = fieldCreator.createComponentByPropertyID("scVisibilitytype", true);
		
		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setSpacing(true);
		// The order of these addComponent calls is the top-to-bottom order on screen.
		vLayout.addComponent(evTypeCombo);
		vLayout.addComponent(nameField);
		vLayout.addComponent(minParticipantsField);
		vLayout.addComponent(maxParticipantsField);
		vLayout.addComponent(priceField);
		vLayout.addComponent(priceMemberField);
	    vLayout.addComponent(payerCustomField);
		vLayout.addComponent(serviceField);
		vLayout.addComponent(appFormCombo);
		vLayout.addComponent(visibilityTypeField);
		
		mainLayout.addComponent(vLayout, 0, 0);
		mainLayout.setComponentAlignment(vLayout, Alignment.TOP_LEFT);
		
		// The buttons get the presenter bus, so their click events reach whoever subscribes there.
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[] { CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		getLayout().addComponents(mainLayout, commonButtons);
		// A record that was never saved has nothing to delete, so Delete stays disabled while
		// isNew is true.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
		getLayout().setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		// A tray notification appears without blocking the window.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);		
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// The senderID travels with the dialog so the answer event can be matched to this
		// question, as EvTypeFormPresenter does for its delete confirmation.
		getProxy().getWindowManager()
			.showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);		
	}

	@Override
	public void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection) {
		// The returned window is kept so closeOwnerSearchExtendedManagerView can close it later.
		ownerSearchExtendedManagerView = getProxy().getViewShower().showOwnerManagerExtendedView(getPresenterEventBus(), kupciFilterData, returnSelection);		
	}

	@Override
	public void closeOwnerSearchExtendedManagerView() {
		if(ownerSearchExtendedManagerView != null) {
			ownerSearchExtendedManagerView.close();
		}
	}

	@Override
	public void setFormDataSource(ScEvSub evSub) {
		// Rebinds the existing fields to another bean without rebuilding the layout; calling this
		// before init throws NullPointerException because form is still null.
		form.setItemDataSource(evSub);
	}

	@Override
	public void setPayerNameTextFieldEnabled(boolean enabled) {
		// Acts only on the inner text field, not on the whole custom field.
		payerCustomField.getTextField().setEnabled(enabled);
	}

	@Override
	public void setPayerNameValue(String value) {
		payerCustomField.getTextField().setValue(value);
	}

}
