/*
 * Builds a window for nudging a position. It has a translation pad of four direction buttons
 * around a step field, a rotation row with its own step field and a flip button, and the shared
 * action buttons. init must run first: it binds PositionTuneBindData into a BeanFieldGroup, gives
 * that form to a FieldCreator that makes both step fields, then lays out the three labelled
 * sections. Every button and field gets the presenter event bus, and any close of the window posts
 * a WindowClosedEvent on it.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Window;

import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.MovementButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PositionTunerViewImpl extends BaseViewWindowImpl implements PositionTunerView {

	private BeanFieldGroup<PositionTuneBindData> positionTuneBindDataForm;
	private FieldCreator<PositionTuneBindData> positionTuneBindDataFieldCreator;

	/**
	 * Kept as a field, unlike the other buttons, so setFlipButtonVisible can reach it after
	 * layout; it is null until init has run, so that call must come after init.
	 */
	private MovementButton flipButton;

	public PositionTunerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// closeListener is a field initializer, which runs after super(...) returns and before
		// this line, so it is already non-null when registered here.
		addCloseListener(closeListener);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PositionTuneBindData positionTuneBindData) {
		initFormsAndFieldCreators(positionTuneBindData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PositionTuneBindData positionTuneBindData) {
		// Both the form and the field creator must exist before initLayout, which asks the creator
		// for the translateStep and rotateStep components; the null argument is the data-source
		// map, which this form does not use.
		positionTuneBindDataForm = getProxy().getWebUtilityManager().createFormForBean(PositionTuneBindData.class, positionTuneBindData);
		positionTuneBindDataFieldCreator = new FieldCreator<>(PositionTuneBindData.class, positionTuneBindDataForm, null, getPresenterEventBus(),
				positionTuneBindData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		Label translateLabel = new Label(getProxy().getTranslation("GEOMETRIC_TRANSLATION_NS"));
		getProxy().getStyleGenerator().addStyle(translateLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		MovementButton moveLeftButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_LEFT);
		MovementButton moveRightButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_RIGHT);
		MovementButton moveUpButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_UP);
		MovementButton moveDownButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_DOWN);
		Component translateStepTF = positionTuneBindDataFieldCreator.createComponentByPropertyID("translateStep", true);
		// The caption is cleared so the step field sits bare in the centre cell; the bold label
		// above the grid names the section instead.
		translateStepTF.setCaption(null);
		getProxy().getWebUtilityManager().setWidthToComponents(50,
				moveLeftButton, moveRightButton, moveUpButton, moveDownButton, translateStepTF);
		// GridLayout.addComponent takes column then row, so up is top-centre at (1,0), left and
		// right flank the step field at (0,1) and (2,1), down is bottom-centre at (1,2), and the
		// four corners stay empty.
		GridLayout translateGridLayout = new GridLayout(3, 3);
		translateGridLayout.setSpacing(true);
		translateGridLayout.addComponent(moveUpButton, 1, 0);
		translateGridLayout.addComponent(moveLeftButton, 0, 1);
		translateGridLayout.addComponent(moveRightButton, 2, 1);
		translateGridLayout.addComponent(moveDownButton, 1, 2);
		translateGridLayout.addComponent(translateStepTF, 1, 1);
		getLayout().addComponents(translateLabel, translateGridLayout);

		Label rotateLabel = new Label(getProxy().getTranslation("ROTATION_NS"));
		getProxy().getStyleGenerator().addStyle(rotateLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		MovementButton rotateLeftButton = new MovementButton(getPresenterEventBus(), Movement.ROTATE_LEFT);
		MovementButton rotateRightButton = new MovementButton(getPresenterEventBus(), Movement.ROTATE_RIGHT);
		Component rotateStepTF = positionTuneBindDataFieldCreator.createComponentByPropertyID("rotateStep", true);
		rotateStepTF.setCaption(null);
		flipButton = new MovementButton(getPresenterEventBus(), Movement.FLIP);
		flipButton.setCaption(getProxy().getTranslation("FLIP_V"));
		getProxy().getWebUtilityManager().setWidthToComponents(50, rotateLeftButton, rotateRightButton, flipButton, rotateStepTF);
		// Three columns by two rows: rotate left, step field and rotate right across row 0, and
		// flip alone under the step field at (1,1).
		GridLayout rotateGridLayout = new GridLayout(3, 2);
		rotateGridLayout.setSpacing(true);
		rotateGridLayout.addComponent(rotateLeftButton, 0, 0);
		rotateGridLayout.addComponent(rotateStepTF, 1, 0);
		rotateGridLayout.addComponent(rotateRightButton, 2, 0);
		rotateGridLayout.addComponent(flipButton, 1, 1);
		getLayout().addComponents(rotateLabel, rotateGridLayout);

		Label actionLabel = new Label(getProxy().getTranslation("ACTION_NS"));
		getProxy().getStyleGenerator().addStyle(actionLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		getLayout().addComponents(actionLabel, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	/**
	 * Vaadin fires this both when the user closes the window and when closeView calls close(), so
	 * the presenter bus gets a WindowClosedEvent in either case.
	 */
	public Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void setFlipButtonVisible(boolean visible) {
		flipButton.setVisible(visible);
	}
}
