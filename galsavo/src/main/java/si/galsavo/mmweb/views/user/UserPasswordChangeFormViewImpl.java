/*
 * Shows the window where a user changes their password: a policy text label, three bound password
 * fields and the shared button row. Calling init with the Nuser bean builds a BeanFieldGroup over
 * it, and a FieldCreator makes each field from its property id. Values typed into the fields are
 * written into that same bean. The buttons post their click events on the presenter bus. The
 * setters for required fields, the cancel button and the policy text all use members built in
 * init, so they work only after init has run.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;

import java.util.List;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class UserPasswordChangeFormViewImpl extends BaseViewWindowImpl implements UserPasswordChangeFormView {

	/**
	 * Binds the three password properties of the Nuser passed to init, and is the lookup used to
	 * mark those fields as required.
	 */
	private BeanFieldGroup<Nuser> userDataForm;
	/**
	 * Builds components by property id against userDataForm; each id passed to it must be a
	 * property of Nuser.
	 */
	private FieldCreator<Nuser> userFieldCreator;
	/**
	 * Starts empty and only gets content through setPasswordPolicy, so the policy area stays blank
	 * until the presenter supplies a list.
	 */
	private Label passwordPolicyLabel;
	/**
	 * Holds the standard buttons; setCancelButtonVisible looks up the cancel button in it.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public UserPasswordChangeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nuser nuser) {
		// The form must exist before the layout, because initLayout asks userFieldCreator for the
		// components.
		initFormsAndFieldCreators(nuser);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nuser nuser) {
		userDataForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuser);
		// The null argument means no list data sources are supplied, since the three password
		// fields need no selection lists.
		userFieldCreator = new FieldCreator<>(Nuser.class, userDataForm, null, getPresenterEventBus(), nuser, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// HTML content mode lets the bulleted list markup from setPasswordPolicy render as a list
		// rather than as literal text.
		passwordPolicyLabel = new Label("", ContentMode.HTML);
		passwordPolicyLabel.setCaption(getProxy().getTranslation("PASSWORD_POLICY"));
		getLayout().addComponent(passwordPolicyLabel);
		
		// One column and three rows hold one password field each.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		contentGrid.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component plainPasswordField = userFieldCreator.createComponentByPropertyID("plainPassword");
		plainPasswordField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component newPlainPasswordField = userFieldCreator.createComponentByPropertyID("newPlainPassword");
		newPlainPasswordField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component newRepeatedPlainPasswordField = userFieldCreator.createComponentByPropertyID("newRepeatedPlainPassword");
		newRepeatedPlainPasswordField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The post-increment places the current, new and repeated password fields in rows 0, 1 and
		// 2 in that order.
		int row = 0;
		contentGrid.addComponent(plainPasswordField, 0, row++);
		contentGrid.addComponent(newPlainPasswordField, 0, row++);
		contentGrid.addComponent(newRepeatedPlainPasswordField, 0, row++);
		getLayout().addComponent(contentGrid);
		
		// Added last, so the buttons sit below the fields; clicks go to the presenter bus given to
		// the constructor.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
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
	public void setViewClosable(boolean closable) {
		setClosable(closable);
	}

	@Override
	public void setPlainPasswordFieldInputRequired() {
		// Looks the field up by property id in the bound form, so the id must match the one used
		// in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userDataForm.getField("plainPassword"));
	}

	@Override
	public void setNewPlainPasswordFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userDataForm.getField("newPlainPassword"));
	}

	@Override
	public void setNewRepeatedPlainPasswordFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userDataForm.getField("newRepeatedPlainPassword"));
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		// Needs init to have run first, because commonButtonsLayout is only created in initLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}
	
	@Override
	public void setPasswordPolicy(List<String> policyList) {
		// Each list entry becomes one bullet in the HTML label.
		passwordPolicyLabel.setValue(getProxy().getWebUtilityManager().createHTMLForBulletedList(policyList));
	}
}
