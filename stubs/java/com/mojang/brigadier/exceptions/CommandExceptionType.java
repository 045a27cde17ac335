// Stand-in for brigadier's CommandExceptionType: only what the lanraria mod calls.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
