/*
 * Vaadin window whose whole content is a bound text area above the common cancel and confirm
 * buttons. init creates the BeanFieldGroup over the presenter's TextInputData, then a FieldCreator
 * that builds the "text" component from it, and lays both out.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TextInsertFormViewImpl extends BaseViewWindowImpl implements TextInsertFormView {

	private BeanFieldGroup<TextInputData> textInputDataForm;
	private FieldCreator<TextInputData> textInputDataFieldCreator;
	private Component textTA;

	public TextInsertFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, 500);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(TextInputData textInputData, String textAreaCaption) {
		initFormsAndFieldCreators(textInputData);
		initLayout(textAreaCaption);
	}

	private void initFormsAndFieldCreators(TextInputData textInputData) {
		textInputDataForm = getProxy().getWebUtilityManager().createFormForBean(TextInputData.class, textInputData);
		textInputDataFieldCreator = new FieldCreator<TextInputData>(TextInputData.class, textInputDataForm, null, 
				getPresenterEventBus(), textInputData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(String textAreaCaption) {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// The grid fills its layout, so the text area's 100 percent width spans the whole grid
		// while its height stays fixed at 150 points.
		mainContentGrid.setSizeFull();
		
		textTA = textInputDataFieldCreator.createComponentByPropertyID("text", true);
		textTA.setCaption(textAreaCaption);
		textTA.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		textTA.setHeight(150f, Sizeable.Unit.POINTS);
		
		mainContentGrid.addComponent(textTA, 0, 0);
		
		// The button row is created inline and not stored, since no method here changes it later;
		// it is given the presenter event bus.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void closeView() {
		close();
	}
}
