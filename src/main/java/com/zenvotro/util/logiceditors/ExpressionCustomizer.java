package com.zenvotro.util.logiceditors;

import java.awt.Component;

/**
 * Interface for customization of an expression.
 *
 */

public interface ExpressionCustomizer {
  /**
   * Sets the expression driving the customizer.
   * @param expression expression driving the customizer
   */
  public void setExpression(Expression expression);

  /**
   * Returns a component of this customizer that visualizes
   * the expression itself.
   * @return expression visualizer
   */
  public Component getDisplayComponent();

  /**
   * Returns the component of the customizer that allows for editing of
   * the expression.
   * @return expression customizer
   */
  public Component getCustomizerComponent();
}
