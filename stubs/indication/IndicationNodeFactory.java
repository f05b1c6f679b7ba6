// Stands in for Compose's IndicationNodeFactory.
package indication;

public interface IndicationNodeFactory extends Indication {
}
