/*
 * Stand-in for the Windows console, so that src/main/c/jcurzez.c builds and runs on Linux: only
 * the types, constants and functions that it calls. It draws on the terminal of standard output
 * with ANSI escapes, and its size is the terminal's, or 80x25.
 */
#ifndef WINDOWS_H
#define WINDOWS_H

#include <stdio.h>
#include <sys/ioctl.h>

typedef int BOOL;
typedef short SHORT;
typedef unsigned short WORD;
typedef unsigned short WCHAR;
typedef unsigned int DWORD;
typedef void *HANDLE;

typedef struct { SHORT X; SHORT Y; } COORD;
typedef struct { SHORT Left; SHORT Top; SHORT Right; SHORT Bottom; } SMALL_RECT;
typedef struct { union { WCHAR UnicodeChar; } Char; WORD Attributes; } CHAR_INFO;
typedef struct { WORD wAttributes; SMALL_RECT srWindow; } CONSOLE_SCREEN_BUFFER_INFO;
typedef struct { BOOL bVisible; } CONSOLE_CURSOR_INFO;

#define TRUE 1
#define STD_OUTPUT_HANDLE ((DWORD) -11)
#define INVALID_HANDLE_VALUE ((HANDLE) -1)
#define FOREGROUND_INTENSITY 0x0008
#define COMMON_LVB_UNDERSCORE 0x8000

static HANDLE GetStdHandle(DWORD which) {
  setvbuf(stdout, NULL, _IONBF, 0);
  return stdout;
}

static BOOL GetConsoleScreenBufferInfo(HANDLE h, CONSOLE_SCREEN_BUFFER_INFO *info) {
  struct winsize size;
  const int known = ioctl(fileno(stdout), TIOCGWINSZ, &size) == 0 && size.ws_col > 0;
  info->wAttributes = 7;
  info->srWindow.Left = 0;
  info->srWindow.Top = 0;
  info->srWindow.Right = (known? size.ws_col : 80) - 1;
  info->srWindow.Bottom = (known? size.ws_row : 25) - 1;
  return TRUE;
}

static BOOL GetConsoleCursorInfo(HANDLE h, CONSOLE_CURSOR_INFO *info) {
  info->bVisible = TRUE;
  return TRUE;
}

static BOOL SetConsoleCursorInfo(HANDLE h, const CONSOLE_CURSOR_INFO *info) {
  printf(info->bVisible? "\33[?25h" : "\33[?25l");
  return TRUE;
}

static BOOL SetConsoleCursorPosition(HANDLE h, COORD position) {
  printf("\33[%d;%dH", position.Y + 1, position.X + 1);
  return TRUE;
}

/* The console's color bits are blue 1, green 2 and red 4; ANSI's are red 1, green 2 and blue 4. */
#define ANSI_COLOR(c) (((c) & 1) << 2 | ((c) & 2) | ((c) & 4) >> 2)

static BOOL SetConsoleTextAttribute(HANDLE h, WORD a) {
  printf("\33[0;3%d;4%d%s%sm", ANSI_COLOR(a), ANSI_COLOR(a >> 4), a & FOREGROUND_INTENSITY? ";1" : "",
         a & COMMON_LVB_UNDERSCORE? ";4" : "");
  return TRUE;
}

/* Writes the cells of buffer, from the cell at origin on, into region, each character in UTF-8. */
static BOOL WriteConsoleOutputW(HANDLE h, const CHAR_INFO *buffer, COORD size, COORD origin, SMALL_RECT *region) {
  SHORT x, y;
  for (y = region->Top; y <= region->Bottom; y++) {
    for (x = region->Left; x <= region->Right; x++) {
      const CHAR_INFO *cell = &buffer[(origin.Y + y - region->Top) * size.X + origin.X + x - region->Left];
      const unsigned c = cell->Char.UnicodeChar;
      COORD position = { x, y };
      SetConsoleCursorPosition(h, position);
      SetConsoleTextAttribute(h, cell->Attributes);
      if (c < 0x80) printf("%c", c);
      else if (c < 0x800) printf("%c%c", 0xC0 | c >> 6, 0x80 | (c & 0x3F));
      else printf("%c%c%c", 0xE0 | c >> 12, 0x80 | (c >> 6 & 0x3F), 0x80 | (c & 0x3F));
    }
  }
  return TRUE;
}

static BOOL Beep(DWORD frequency, DWORD duration) {
  printf("\a");
  return TRUE;
}

#endif
