// Stand-in for MCP's MethodsReturnNonnullByDefault annotation.
package mcp;

@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface MethodsReturnNonnullByDefault {
}
