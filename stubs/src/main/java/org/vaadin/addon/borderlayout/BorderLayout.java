// Stand-in for the BorderLayout add-on's org.vaadin.addon.borderlayout.BorderLayout (no registry serves it).
package org.vaadin.addon.borderlayout;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

public class BorderLayout extends VerticalLayout {

	public enum Constraint {
		NORTH, WEST, CENTER, EAST, SOUTH
	}

	private final CssLayout north = new CssLayout();
	private final CssLayout south = new CssLayout();
	private final CssLayout west = new CssLayout();
	private final CssLayout center = new CssLayout();
	private final CssLayout east = new CssLayout();

	public BorderLayout() {
		HorizontalLayout middle = new HorizontalLayout(west, center, east);
		middle.setSizeFull();
		middle.setExpandRatio(center, 1);
		center.setSizeFull();
		west.setHeight(100, Unit.PERCENTAGE);
		east.setHeight(100, Unit.PERCENTAGE);
		north.setWidth(100, Unit.PERCENTAGE);
		south.setWidth(100, Unit.PERCENTAGE);
		super.addComponent(north);
		super.addComponent(middle);
		super.addComponent(south);
		setExpandRatio(middle, 1);
	}

	public void addComponent(Component component, Constraint constraint) {
		CssLayout slot = getSlot(constraint);
		slot.removeAllComponents();
		slot.addComponent(component);
	}

	public Component getComponent(Constraint constraint) {
		CssLayout slot = getSlot(constraint);
		return slot.getComponentCount() == 0 ? null : slot.getComponent(0);
	}

	private CssLayout getSlot(Constraint constraint) {
		switch (constraint) {
		case NORTH:
			return north;
		case SOUTH:
			return south;
		case WEST:
			return west;
		case EAST:
			return east;
		default:
			return center;
		}
	}
}
