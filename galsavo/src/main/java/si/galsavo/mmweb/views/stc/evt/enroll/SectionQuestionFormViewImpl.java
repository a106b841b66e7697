/*
 * Window implementation of the section question form. It binds the question to a bean field group
 * and builds three fields for section, number and question, plus a button row that shows delete
 * only for an existing question. Field and button events go out on the presenter bus handed to the
 * field creator and button layouts, where the presenter receives them. init must run before
 * setNum, since setNum reads the field group that init creates.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SectionQuestionFormViewImpl extends BaseViewWindowImpl implements SectionQuestionFormView {
	
	private BeanFieldGroup<ScAppFormQuestion> form;
	private FieldCreator<ScAppFormQuestion> fieldCreator;

	public SectionQuestionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScAppFormQuestion question, Map<String, ListDataSource<?>> dataSourceMap) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScAppFormQuestion.class, question);
		fieldCreator = new FieldCreator<>(ScAppFormQuestion.class, form, dataSourceMap, getPresenterEventBus(), question, getProxy().getFieldCreatorProxyData());
		initLayout(question.isNew());
	}

	private void initLayout(boolean isNew) {
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(
				1, 4, getProxy().getStyleGenerator());
		
		// Fields are created by bean property id; the section and question ids must match the data
		// source keys the presenter supplies for the choosers.
		Component numField = fieldCreator.createComponentByPropertyID("num", true);
		Component sectionField = fieldCreator.createComponentByPropertyID("scAppFormSection", true);
		Component questionField = fieldCreator.createComponentByPropertyID("scQuestion", true);
		
		// Section comes first, above the number, because the number depends on the chosen section.
		basicDataGL.addComponent(sectionField, 0, 0);
		basicDataGL.addComponent(numField, 0, 1);
		basicDataGL.addComponent(questionField, 0, 2);
		
		// An existing question gets cancel, delete and confirm buttons, with delete explicitly
		// enabled; a new question gets the layout's default buttons.
		if(!isNew) {
			CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
					CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
			getLayout().addComponents(basicDataGL, commonButtons);
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		}  else {
			getLayout().addComponents(basicDataGL, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		}		
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(),
				DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void setNum(Integer num) {
		// The number is passed in its string form, for example 7 becomes "7", into the field bound
		// to num.
		Field field = form.getField("num");
		field.setValue(num.toString());
	}
}
