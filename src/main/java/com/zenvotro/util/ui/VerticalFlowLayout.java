/*
 * Measures a container by adding up the heights of its visible children, with a gap above each
 * child and one after the last, and by taking the widest child plus a gap on each side and the
 * insets. layoutContainer reuses the preferred height to find the free space that alignment shifts
 * the stack by, then sets each child's bounds in turn. Invisible components take no space and no
 * gaps. The layout keeps no per-component state, so adding and removing components needs no
 * bookkeeping.
 */
package com.zenvotro.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks a container's visible components from top to bottom. Alignment places the stack at the
 * top (0), middle (1) or bottom (2); hfill stretches each component to the width, vfill gives the
 * last component the height that is left.
 */
public class VerticalFlowLayout implements LayoutManager {
  /**
   * Any value other than 1 or 2 lays out as top.
   */
  private int align;
  private int hgap;
  private int vgap;
  private boolean hfill;
  private boolean vfill;

  /**
   * Uses 5-pixel gaps, stretches widths and leaves the last height at its preferred size.
   */
  public VerticalFlowLayout(int align) {
    this(align,5,5,true,false);
  }

  public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill) {
    this.align = align;
    this.hgap = hgap;
    this.vgap = vgap;
    this.hfill = hfill;
    this.vfill = vfill;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target,true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target,false);
  }

  private Dimension layoutSize(Container target, boolean preferred) {
    // Height starts with one gap and each child adds its height plus a gap: children 20 and 30
    // high with vgap 5 give 5 + 25 + 35 = 65 before insets.
    Dimension size = new Dimension(0,vgap);
    for ( int i = 0; i < target.getComponentCount(); ++i ) {
      Component c = target.getComponent(i);
      if ( !c.isVisible() )
        continue;
      Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
      size.width = Math.max(size.width,d.width);
      size.height += d.height + vgap;
    }
    Insets insets = target.getInsets();
    size.width += insets.left + insets.right + 2 * hgap;
    size.height += insets.top + insets.bottom;
    return size;
  }

  public void layoutContainer(Container target) {
    Insets insets = target.getInsets();
    // Space between the insets, less one hgap on each side.
    int width = target.getWidth() - insets.left - insets.right - 2 * hgap;
    int height = target.getHeight() - insets.top - insets.bottom;
    // The stack's own height, gaps included and insets left out.
    int used = preferredLayoutSize(target).height - insets.top - insets.bottom;
    int y = insets.top + vgap;
    // Alignment is ignored with vfill, because the last component takes up whatever height
    // remains.
    if ( !vfill ) {
      // With 100 pixels free and 65 used, middle alignment moves the stack down by 35 / 2 = 17
      // pixels.
      if ( align == 1 )
        y += (height - used) / 2;
      else if ( align == 2 )
        y += height - used;
    }
    // Found first so that vfill can stretch only the last visible component.
    Component last = null;
    for ( int i = 0; i < target.getComponentCount(); ++i ) {
      if ( target.getComponent(i).isVisible() )
        last = target.getComponent(i);
    }
    for ( int i = 0; i < target.getComponentCount(); ++i ) {
      Component c = target.getComponent(i);
      if ( !c.isVisible() )
        continue;
      Dimension d = c.getPreferredSize();
      // Without hfill a child keeps its preferred width, capped at the space available.
      int w = hfill ? width : Math.min(d.width,width);
      int h = d.height;
      if ( vfill && c == last )
        h = insets.top + height - vgap - y;
      c.setBounds(insets.left + hgap,y,w,h);
      y += h + vgap;
    }
  }
}
