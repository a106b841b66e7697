/*
 * Builds a popover view for fine-tuning a position: four translate buttons set around a
 * translate-step field, two rotate buttons on either side of a rotate-step field, and a flip
 * button below them. init must be called after construction. It first binds a form and a field
 * creator to the given PositionTuneBindData, then lays out the controls, which need that field
 * creator. Each MovementButton gets the presenter event bus and a Movement value, and the flip
 * button posts a FLIP MovementEvent to the same bus itself. The presenter later calls back to
 * close the view, show tray notifications or hide the flip button.
 */
package si.galsavo.mmwebmobile.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.marina.PositionTunerView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.uiutils.button.MovementButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class PositionTunerViewImplMobile extends BaseViewPopoverImplMobile implements PositionTunerView {

	private BeanFieldGroup<PositionTuneBindData> positionTuneBindDataForm;
	private FieldCreatorMobile<PositionTuneBindData> positionTuneBindDataFieldCreator;
	private Button flipButton;

	public PositionTunerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, 185, 270);
	}

	/**
	 * The caption argument is discarded, so this popover never shows one, whatever the presenter
	 * passes.
	 */
	@Override
	public void setViewCaption(String viewCaption) {
		//No caption
	}

	@Override
	public void init(PositionTuneBindData positionTuneBindData) {
		// The order matters: initLayout reads positionTuneBindDataFieldCreator, which is still
		// null until initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(positionTuneBindData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PositionTuneBindData positionTuneBindData) {
		// The form and the field creator wrap the same bean instance, so the step fields built
		// from them edit the object passed to init.
		positionTuneBindDataForm = getProxy().getWebUtilityManager().createFormForBean(PositionTuneBindData.class, positionTuneBindData);
		positionTuneBindDataFieldCreator = new FieldCreatorMobile<>(PositionTuneBindData.class, positionTuneBindDataForm, null,
				getPresenterEventBus(), positionTuneBindData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		Label translateLabel = new Label(getProxy().getTranslation("GEOMETRIC_TRANSLATION_NS"));
		getProxy().getStyleGenerator().addStyle(translateLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		
		MovementButton moveLeftButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_LEFT);
		MovementButton moveRightButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_RIGHT);
		MovementButton moveUpButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_UP);
		MovementButton moveDownButton = new MovementButton(getPresenterEventBus(), Movement.MOVE_DOWN);
		// "translateStep" must name a property of PositionTuneBindData for the field creator to
		// build the step field.
		Component translateStepTF = positionTuneBindDataFieldCreator.createComponentByPropertyID("translateStep",true);
		// The caption is cleared so the field fits in the centre cell of the grid without a label.
		// The bold section label above serves as its heading.
		translateStepTF.setCaption(null);
		// The buttons and the step field get the same width, which keeps the grid columns even.
		getProxy().getWebUtilityManager().setWidthToComponents(50, moveLeftButton, moveRightButton, moveUpButton, moveDownButton, translateStepTF);
		
		// The 3x3 grid works as a compass (column, row): up at (1,0), left at (0,1), right at
		// (2,1), down at (1,2), and the step field in the centre at (1,1). The four corner cells
		// stay empty.
		GridLayout translateGridLayout = new GridLayout(3,3);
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
		Component rotateStepTF = positionTuneBindDataFieldCreator.createComponentByPropertyID("rotateStep",true);
		rotateStepTF.setCaption(null);
		// The flip button is kept in a field because setFlipButtonVisible toggles it after the
		// layout is built.
		flipButton = new Button(getProxy().getTranslation("FLIP_V"));
		flipButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		flipButton.addClickListener(flipButtonClickListener);	
		getProxy().getWebUtilityManager().setWidthToComponents(50, rotateLeftButton, rotateRightButton, rotateStepTF);
		
		// The 3x2 grid puts left, step and right in row 0. The flip button alone fills row 1.
		GridLayout rotateGridLayout = new GridLayout(3,2);
		rotateGridLayout.setSpacing(true);
		rotateGridLayout.addComponent(rotateLeftButton, 0, 0);
		rotateGridLayout.addComponent(rotateStepTF, 1, 0);
		rotateGridLayout.addComponent(rotateRightButton, 2, 0);
		// The flip button spans columns 0 to 2 of row 1. With the 100% width set earlier, it
		// stretches across that whole span.
		rotateGridLayout.addComponent(flipButton, 0, 1, 2, 1);
		
		getLayout().addComponents(rotateLabel, rotateGridLayout);
		
		// The shared common buttons layout is placed on the navigation bar's right side and is
		// wired to the same presenter event bus.
		getNavigationView().setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	/**
	 * The flip button uses a plain Button with this listener instead of a MovementButton, but the
	 * result is still a MovementEvent on the presenter bus.
	 */
	private Button.ClickListener flipButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new MovementEvent(Movement.FLIP));
		}
	};

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String text) {
		Notification.show(text, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void setFlipButtonVisible(boolean visible) {
		// This relies on init having run. Before that, flipButton is null and this call throws a
		// NullPointerException.
		flipButton.setVisible(visible);
	}
}
